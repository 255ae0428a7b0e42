#!/usr/bin/env python3
"""Pins the names of the tree's R.java files to their ids: writes res/values/public.xml.

The R.java files under src/main/java stay the R classes of their packages, so aapt must give each of
their names the id they hold. A name is pinned once a resource defines it (in src/main/res or an AAR's
res); an id name is defined here too. Names that no resource defines yet are listed in unpinned.txt.
Usage: public.py ROOT OUT RES_DIR...
"""
import glob
import os
import re
import sys

root, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]

ids = {}  # (type, name) -> id
for path in glob.glob(os.path.join(root, 'src/main/java/**/R.java'), recursive=True):
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
        if m and kind != 'styleable':
            key, value = (kind, m.group(1)), int(m.group(2), 0) & 0xffffffff
            if ids.setdefault(key, value) != value:
                sys.exit('%s: %s.%s is %#x here and %#x elsewhere' % (path, kind, key[1], value, ids[key]))

defined = {}  # (type, R name) -> the resource's own name (a style's may hold dots)
VALUE = re.compile(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|attr|plurals|'
                   r'fraction|drawable|item)\b([^>]*?)\bname="([^"]+)"([^>]*)>')
for res in res_dirs:
    for folder in glob.glob(os.path.join(res, '*')):
        kind = os.path.basename(folder).split('-')[0]
        for path in glob.glob(os.path.join(folder, '*')):
            if kind != 'values':
                name = os.path.basename(path).split('.')[0]
                defined[(kind, name)] = name
                continue
            if os.path.basename(path) == 'public.xml':
                continue
            for tag, before, name, after in VALUE.findall(open(path, encoding='utf-8', errors='replace').read()):
                if tag == 'item':
                    m = re.search(r'type="(\w+)"', before + after)
                    if not m:
                        continue
                    tag = m.group(1)
                tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                defined[(tag, name.replace('.', '_'))] = name

pinned, unpinned = [], []
for (kind, name), value in sorted(ids.items(), key=lambda item: item[1]):
    if kind == 'id' or (kind, name) in defined:
        pinned.append('  <public type="%s" name="%s" id="0x%08x" />' % (kind, defined.get((kind, name), name), value))
    else:
        unpinned.append('%s/%s' % (kind, name))
id_names = sorted(name for kind, name in ids if kind == 'id' and ('id', name) not in defined)

values = os.path.join(root, 'src/main/res/values')
os.makedirs(values, exist_ok=True)
with open(os.path.join(values, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by modules/android/public.py from the R.java'
            ' files. -->\n<resources>\n' + '\n'.join(pinned) + '\n</resources>\n')
os.makedirs(os.path.join(out, 'pinned-ids/values'), exist_ok=True)
with open(os.path.join(out, 'pinned-ids/values/ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<resources>\n' + ''.join('  <item type="id" name="%s" />\n' % n for n in id_names) + '</resources>\n')
with open(os.path.join(out, 'unpinned.txt'), 'w', encoding='utf-8') as f:
    f.write('\n'.join(unpinned) + '\n')
print('public.py: %d names pinned, %d wait for their resource (%s)' % (len(pinned), len(unpinned),
                                                                       os.path.join(out, 'unpinned.txt')))
