#!/usr/bin/env bash
# git merge driver for build/not-compiling.txt: a line stays only where both sides keep it.
# usage (from .git/config): merge-list.sh %O %A %B
set -eu
grep -Fxf "$3" "$2" > "$2.tmp" || true
mv "$2.tmp" "$2"
