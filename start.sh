#!/usr/bin/env bash
# Builds the mod and starts the stand-in server console, keeping its files in the folder given (run/ by default).
set -euo pipefail
cd "$(dirname "$0")"
export JAVA_HOME="${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-* | head -n 1)}"
mvn -q compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
    -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
exec "$JAVA_HOME/bin/java" -Xshare:off -Djava.system.class.loader=net.fabricmc.loader.impl.launch.knot.KnotClassLoader \
    -cp "target/classes:$(cat target/classpath.txt)" net.minecraft.server.Main "${1:-run}"
