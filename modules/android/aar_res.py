#!/usr/bin/env python3
"""Makes copies of AAR res folders that Debian's aapt2 (and its older framework-res.apk) can link.

Newer build tools accept forms that Debian's do not: <id name=".."/>, <macro> (its value replaces
@macro/..), a reference to an id that a later layout line makes, a fraction or a plain number in a <dimen>, a
format on a framework attribute, the newer android:lStar (r_classes.py puts it back into the styleables).
Two libraries (ExoPlayer 2 and media3 UI) define the same top-level attributes, where the first keeps its
definition and the second refers to it, and the same layouts, with their own view classes in them: the
ExoPlayer 2 UI's layouts take the prefix exo2_ (renamed.txt beside its res tells r_classes.py).
Usage: aar_res.py RES_DIR...
"""
import glob
import os
import re
import sys

TOP_ATTR = re.compile(r'<attr\b[^>]*\bname="([^":]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
top_attrs = set()


def drop_repeated_top_attrs(text):
    # only top-level attrs: the parts outside <declare-styleable> blocks
    parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
    for i in range(0, len(parts), 2):
        def keep(m):
            if 'format=' not in m.group(0) and '</attr>' not in m.group(0):
                return m.group(0)
            if m.group(1) in top_attrs:
                return ''
            top_attrs.add(m.group(1))
            return m.group(0)
        parts[i] = TOP_ATTR.sub(keep, parts[i])
    return ''.join(parts)


macros = {}
for res in sys.argv[1:]:
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value.strip()


def prefix_layouts(res, prefix):
    names = [os.path.basename(p)[:-4] for p in glob.glob(os.path.join(res, 'layout*', '*.xml'))]
    for path in glob.glob(os.path.join(res, 'layout*', '*.xml')):
        os.rename(path, os.path.join(os.path.dirname(path), prefix + os.path.basename(path)))
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'@layout/(\w+)', lambda m: '@layout/' + (prefix if m.group(1) in names else '') + m.group(1), text)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
    with open(os.path.join(os.path.dirname(res.rstrip('/')), 'renamed.txt'), 'w', encoding='utf-8') as f:
        f.write(''.join('layout %s %s%s\n' % (name, prefix, name) for name in sorted(set(names))))


for res in sys.argv[1:]:
    if os.path.basename(os.path.dirname(res.rstrip('/'))).startswith('exoplayer-ui-'):
        prefix_layouts(res, 'exo2_')
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*android:lStar="[^"]*"', '', text)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
        new = new.replace('="@id/', '="@+id/')
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<macro\b.*?</macro>', '', new, flags=re.S)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            new = drop_repeated_top_attrs(new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
