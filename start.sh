#!/usr/bin/env bash
# Starts the Eclipse IDE workbench with the plug-in on the current DISPLAY:
#   ./start.sh <workspace-dir> [more Eclipse options]
# Builds the workbench (eclipse-host/target/eclipse) first when it is missing or older than a source.
set -euo pipefail
if [ $# -lt 1 ]; then
	echo "usage: $0 <workspace-dir> [more Eclipse options]" >&2
	exit 2
fi
workspace=$(realpath -m "$1")
shift
cd "$(dirname "$0")"
eclipse=$PWD/eclipse-host/target/eclipse
ini=$eclipse/configuration/config.ini
if [ ! -f "$ini" ] || [ -n "$(find pom.xml ./*/pom.xml 001_ncftool/plugin.xml 001_ncftool/META-INF \
		001_ncftool/src/main 002_ncftools/src/main eclipse-host/bnd -newer "$ini" -print -quit)" ]; then
	mvn -B -q package -DskipTests -pl eclipse-host -am
fi
exec java -Dosgi.framework="file:$eclipse/plugins/org.eclipse.osgi-3.22.0.jar" \
	-cp "$eclipse/plugins/org.eclipse.equinox.launcher-1.6.900.jar" org.eclipse.equinox.launcher.Main \
	-install "$eclipse" -configuration "$eclipse/configuration" -data "$workspace" -consoleLog -nosplash "$@"
