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
members = {}  # styleable -> its index fields, in order
for line in open(table, encoding='utf-8'):
    java_type, kind, name, value = line.rstrip('\n').split(' ', 3)
    symbols[(kind, name)] = (java_type, value)
    if java_type == 'int[]':
        styleable = name
        members[styleable] = []
    elif kind == 'styleable':
        members[styleable].append(name)

# Framework attributes newer than Debian's framework-res.apk, which aar_res.py took out of the styleables;
# the runtime's framework has them, so the libraries' styleables hold them again (ids from android.R.attr).
NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}


def add_framework_attr(styleable, attr):
    """Puts android:attr back into a styleable: its array stays sorted by id, its index fields follow."""
    java_type, value = symbols[('styleable', styleable)]
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
    named = [(ids[int(symbols[('styleable', n)][1])], n) for n in members[styleable]]
    named.append((NEWER_FRAMEWORK_ATTRS[attr], '%s_android_%s' % (styleable, attr)))
    named.sort()
    symbols[('styleable', styleable)] = (java_type, '{ %s }' % ', '.join('0x%08x' % i for i, _ in named))
    for index, (_, name) in enumerate(named):
        symbols[('styleable', name)] = ('int', str(index))
    members[styleable] = [name for _, name in named]


def write(package, keys, final=False, renamed=None):
    classes = {}
    for kind, name in keys:
        key = (renamed or {}).get((kind, name), (kind, name))
        if key in symbols:
            classes.setdefault(kind, []).append((name, symbols[key]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(classes):
        lines.append('  public static final class %s {' % kind)
        for name, (java_type, value) in classes[kind]:
            lines.append('    public static %s%s %s = %s;' % ('final ' if final else '', java_type, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


by_package, renames = {}, {}
for aar in aars:
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8', errors='replace').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    keys = []
    if os.path.exists(os.path.join(aar, 'R.txt')):
        keys = [tuple(line.split(' ', 3)[1:3]) for line in open(os.path.join(aar, 'R.txt'), encoding='utf-8')
                if line.strip()]
    for kind, name in keys:
        styleable, _, attr = name.partition('_android_')
        if kind == 'styleable' and attr in NEWER_FRAMEWORK_ATTRS and (kind, name) not in symbols \
                and (kind, styleable) in symbols:
            add_framework_attr(styleable, attr)
    if os.path.exists(os.path.join(aar, 'renamed.txt')):  # layouts that aar_res.py gave a prefix
        for line in open(os.path.join(aar, 'renamed.txt'), encoding='utf-8'):
            kind, name, new_name = line.split()
            renames.setdefault(package, {})[(kind, name)] = (kind, new_name)
    known = set(by_package.setdefault(package, []))
    by_package[package].extend(key for key in keys if key not in known)
for package, keys in by_package.items():
    write(package, keys, renamed=renames.get(package))
# The older app's Java reads its ids in annotations and switch cases, which need constants.
for package in own:
    write(package, list(symbols), package == 'ca.zenvazo.news')
