#!/usr/bin/env python3
"""Copies a library's res/ folder, rewritten so that Debian's aapt v1 takes what aapt2 accepts:
<id name="x"/> becomes <item type="id" name="x"/>; a second <attr> of one name in a
<declare-styleable> is dropped; an android: attr loses its format; "@id/ becomes "@+id/ in
layouts and drawables."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
for root, _, files in os.walk(src):
    out = os.path.join(dst, os.path.relpath(root, src))
    os.makedirs(out, exist_ok=True)
    for f in files:
        path = os.path.join(root, f)
        if not f.endswith('.xml'):
            shutil.copy(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        if os.path.basename(root).startswith('values'):
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

            def dedupe(m):
                seen = set()

                def one(a):
                    name = a.group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    return a.group(0)
                return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        else:
            text = text.replace('"@id/', '"@+id/')
        open(os.path.join(out, f), 'w', encoding='utf-8').write(text)
