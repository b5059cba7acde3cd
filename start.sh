#!/usr/bin/env bash
# Starts the Eclipse IDE workbench with the plug-in and the stand-ins, the z/OS Projects view
# open, on the workspace folder given (default: ./workspace). Run `mvn install` first.
set -euo pipefail
cd "$(dirname "$0")"
workspace=$(realpath -m "${1:-workspace}")
run=launch/target
rm -rf "$run/plugins" "$run/configuration"
mvn -B -q -f launch/pom.xml dependency:copy-dependencies -DoutputDirectory=target/plugins
mkdir -p "$run/configuration"
bundles=()
for jar in "$run"/plugins/*.jar; do
	name=$(unzip -p "$jar" META-INF/MANIFEST.MF | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
	case "$name" in
		'' | org.eclipse.osgi) ;;
		org.apache.felix.scr | org.eclipse.equinox.common | org.eclipse.equinox.event) bundles+=("reference:file:$(realpath "$jar")@2:start") ;;
		org.eclipse.core.runtime) bundles+=("reference:file:$(realpath "$jar")@4:start") ;;
		*) bundles+=("reference:file:$(realpath "$jar")") ;;
	esac
done
{
	echo "osgi.bundles=$(IFS=,; echo "${bundles[*]}")"
	echo "osgi.bundles.defaultStartLevel=4"
	echo "eclipse.application=org.eclipse.ui.ide.workbench"
} > "$run/configuration/config.ini"
exec java -cp "$(ls "$run"/plugins/org.eclipse.osgi-*.jar)" org.eclipse.core.runtime.adaptor.EclipseStarter \
	-configuration "$run/configuration" -data "$workspace" -clearPersistedState -consoleLog
