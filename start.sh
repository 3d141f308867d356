#!/usr/bin/env bash
# Builds the app and starts it under Robolectric; the Unity scripts' calls come on standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.installFakeMediaProvider=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    org.junit.runner.JUnitCore com.obleza.talkingpet.Start
