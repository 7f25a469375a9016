#!/bin/sh
set -e
mvn -q -B package dependency:copy-dependencies
passed=0
expect() {
    got=$(java -cp 'target/dependency/*' stubs/Proxy.java $2 2>/dev/null)
    if [ "$got" != "$1" ]; then
        printf '%s\n%s passed, 1 failed\n' "$got" $passed
        exit 1
    fi
    passed=$((passed + 1))
}
rm -rf target/AddressLimiter
expect "joined
joined
joined
Sorry, you can only connect 3 times with the same IP!
joined
joined" "127.0.0.1 127.0.0.1 127.0.0.1 127.0.0.1 127.0.0.2 -127.0.0.1 127.0.0.1"
sed -i 's|<limit>3|<limit>1|; s|<cancelReason>.*<|<cancelReason>Full<|' target/AddressLimiter/config.xml
expect "joined
Full" "-127.0.0.1 127.0.0.1 127.0.0.1"
rm -r target/AddressLimiter
echo "$passed passed, 0 failed"
