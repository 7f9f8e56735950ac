#!/usr/bin/env bash
# Starts the stand-ins for the outside servers (stubs.StubServer: 127.0.0.1 ports 80, 443 and SMTP 3025),
# then the service in the foreground with the JVM settings that send its outside calls to them.
# The stand-ins are stopped when the service stops. Run from anywhere; it works in the repo root.
set -euo pipefail
cd "$(dirname "$0")/.."

# A clean machine has no database yet: load the schema and seed once.
mariadb -uroot -e "USE domain_name" 2>/dev/null || mariadb -uroot < sql/domain_name.sql

mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP="$(cat target/cp.txt)"

java -cp "target/test-classes:target/classes:$CP" stubs.StubServer > target/stubs.log 2>&1 &
STUBS=$!
trap 'kill "$STUBS" 2>/dev/null || true' EXIT

for i in $(seq 120); do
    if (exec 3<>/dev/tcp/127.0.0.1/80 && exec 4<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        break
    fi
    if ! kill -0 "$STUBS" 2>/dev/null || [ "$i" = 120 ]; then
        echo "stand-ins did not start; see target/stubs.log" >&2
        tail -20 target/stubs.log >&2
        exit 1
    fi
    sleep 1
done
echo "stand-ins ready (log: target/stubs.log)"

java -Djdk.net.hosts.file=stubs/hosts \
     -Djavax.net.ssl.trustStore=target/stubs/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
     -cp "target/classes:$CP" com.ruoyi.DomainNameApplication
