#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in server: ./start.sh [steps-file]
# Prints the screen as text after the start and after each step; PNGs go to target/screenshots/.
# NORMETIX_USER=<id> signs that user in (sign-in stand-in); without it the user is a guest.
set -euo pipefail
cd "$(dirname "$0")"
steps=""
if [ -n "${1:-}" ]; then steps="$(realpath "$1")"; fi
mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" \
    ${NORMETIX_USER:+-Dnormetix.user=$NORMETIX_USER} | sed -n '/^stand-in server/,/^\[INFO\] Tests run/p'
