#!/usr/bin/env python3
"""Writes the R classes of the library packages from aapt's symbol table (R.txt).

Each AAR's R holds the names its own R.txt lists; an own package of r-packages.txt holds every name. Ids
come from the one resource table. Usage: r_classes.py R_TXT GEN_DIR AAR_DIR... -- OWN_PACKAGE...
"""
import os
import re
import sys

table, gen = sys.argv[1], sys.argv[2]
split = sys.argv.index('--')
aars, own = sys.argv[3:split], sys.argv[split + 1:]

symbols = {}  # (type, name) -> (java type, value)
for line in open(table, encoding='utf-8'):
    java_type, kind, name, value = line.rstrip('\n').split(' ', 3)
    symbols[(kind, name)] = (java_type, value)


def write(package, keys, final=False):
    classes = {}
    for key in keys:
        if key in symbols:
            classes.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(classes):
        lines.append('  public static final class %s {' % kind)
        for key in classes[kind]:
            java_type, value = symbols[key]
            lines.append('    public static %s%s %s = %s;' % ('final ' if final else '', java_type, key[1], value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


by_package = {}
for aar in aars:
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8', errors='replace').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    keys = []
    if os.path.exists(os.path.join(aar, 'R.txt')):
        keys = [tuple(line.split(' ', 3)[1:3]) for line in open(os.path.join(aar, 'R.txt'), encoding='utf-8')
                if line.strip()]
    by_package.setdefault(package, []).extend(key for key in keys if key not in by_package.get(package, ()))
for package, keys in by_package.items():
    write(package, keys)
# The older app's Java reads its ids in annotations and switch cases, which need constants.
for package in own:
    write(package, list(symbols), package == 'ca.zenvazo.news')
