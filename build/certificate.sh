#!/usr/bin/env bash
# Makes the TLS certificate of the stand-in MIMC REST host into target/ (no key file is committed).
set -euo pipefail
ks=target/mimc-stub.jks
[ -f "$ks" ] && exit 0
mkdir -p target
keytool -genkeypair -alias mimc -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=mimc.chat.xiaomi.net" \
  -ext "SAN=dns:mimc.chat.xiaomi.net" -keystore "$ks" -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1
