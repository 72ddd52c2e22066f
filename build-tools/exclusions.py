#!/usr/bin/env python3
"""Keeps the exclusion list (exclusions/<part>.txt) from a Maven build log. Run from the checkout's root.

usage: exclusions.py [--part P] LOG   add the files that failed in LOG, then every file that needs an excluded one
       exclusions.py [--part P] --closure   only the second step
       exclusions.py --reset P        take every file of part P off the list (then build and run the first form)
With --part, only the entries of part P change. Each line of exclusions/<part>.txt is
"path/under/src/main/java  reason"; the parts and their folders come from ../shared/inventory/parts.
"""
import os, re, sys, collections
ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
EXCL = os.path.join(ROOT, 'exclusions')
INV = os.path.join(ROOT, '..', 'shared', 'inventory', 'parts')

def parts_map():
    folders = []
    for fn in sorted(os.listdir(INV)):
        part = fn[:-4]
        for line in open(os.path.join(INV, fn)):
            if line.startswith('# folders:'):
                for f in line.split(':', 1)[1].split():
                    folders.append((f.rstrip('/'), part))
    folders.sort(key=lambda x: -len(x[0]))
    return folders
FOLDERS = parts_map()
def part_of(rel):
    for f, p in FOLDERS:
        if rel == f or rel.startswith(f + '/') or rel.startswith(f + '.'):
            return p
    for f, p in FOLDERS:
        if rel.startswith(f):
            return p
    return 'app-shell'

def load_excl():
    ex = {}
    if os.path.isdir(EXCL):
        for fn in os.listdir(EXCL):
            for line in open(os.path.join(EXCL, fn)):
                s = line.strip()
                if not s or s.startswith('#'): continue
                path, _, reason = s.partition(' ')
                ex[path] = reason.strip()
    return ex

def save_excl(ex):
    os.makedirs(EXCL, exist_ok=True)
    by = collections.defaultdict(list)
    for p, r in ex.items():
        by[part_of(p)].append((p, r))
    for fn in os.listdir(EXCL):
        if fn.endswith('.txt'): os.remove(os.path.join(EXCL, fn))
    for part, items in by.items():
        with open(os.path.join(EXCL, part + '.txt'), 'w') as f:
            f.write('# Files of part %s left out of the build: path under src/main/java, then what it waits for.\n' % part)
            for p, r in sorted(items):
                f.write('%s  %s\n' % (p, r))

STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'', re.S)
IDENT = re.compile(r'[A-Za-z_][A-Za-z0-9_]*')
JDECL = re.compile(r'^(?:(?:public|abstract|final|sealed|non-sealed|strictfp)\s+)*(?:class|interface|enum|@interface|record)\s+([A-Za-z_]\w*)', re.M)
KDECL = re.compile(r'^(?:(?:public|internal|private|abstract|open|final|sealed|data|enum|annotation|inline|value|inner|expect|actual|operator|infix|suspend|tailrec|external|const|lateinit|fun)\s+)*(class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?([A-Za-z_]\w*)', re.M)

def scan():
    files = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                full = os.path.join(d, f)
                rel = os.path.relpath(full, SRC)
                files[rel] = open(full, encoding='utf-8', errors='replace').read()
    info = {}
    decl = collections.defaultdict(set)
    for rel, text in files.items():
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        names = set()
        if rel.endswith('.java'):
            names.update(JDECL.findall(text))
        else:
            for kind, n in KDECL.findall(text):
                names.add(n)
            jm = re.search(r'@file:JvmName\("(\w+)"\)', text)
            base = os.path.basename(rel)[:-3]
            names.add(jm.group(1) if jm else base + 'Kt')
        body = STRIP.sub(' ', text)
        imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', body, re.M)
        idents = set(IDENT.findall(re.sub(r'^\s*(import|package)\s[^\n]*', '', body, flags=re.M)))
        fq = set(re.findall(r'\b((?:com|androidx|cn|org)\.\w+(?:\.\w+)+)', re.sub(r'^\s*(import|package)\s[^\n]*', '', body, flags=re.M)))
        info[rel] = (pkg, names, imports, idents, fq)
        for n in names:
            decl[pkg + '.' + n].add(rel)
    return files, info, decl

def deps(rel, info, decl, pkgnames):
    pkg, names, imports, idents, fq = info[rel]
    out = set()
    def look(fqn):
        parts = fqn.split('.')
        for i in range(len(parts), 1, -1):
            k = '.'.join(parts[:i])
            if k in decl:
                return k
        return None
    for im in imports:
        if im.endswith('.*'):
            p = im[:-2]
            for n in pkgnames.get(p, ()):
                if n in idents: out.add(p + '.' + n)
            k = look(p)
            if k: out.add(k)
        else:
            k = look(im)
            if k: out.add(k)
    for n in pkgnames.get(pkg, ()):
        if n in idents and n not in names: out.add(pkg + '.' + n)
    for f in fq:
        k = look(f)
        if k: out.add(k)
    return out

ERR_K = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.kt)(?:: \((\d+), (\d+)\)|:(\d+):(\d+)) (.*)$')
ERR_J = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
def errors(log):
    res = collections.defaultdict(list)
    lines = open(log, errors='replace').read().splitlines()
    for i, l in enumerate(lines):
        m = ERR_K.match(l) or ERR_J.match(l)
        if not m: continue
        path, msg = m.group(1), m.group(m.lastindex)
        sym = ''
        mm = re.search(r"Unresolved reference:? '?(\w+)'?", msg)
        if mm: sym = mm.group(1)
        elif 'cannot find symbol' in msg or 'does not exist' in msg:
            mm = re.search(r'package ([\w.]+) does not exist', msg)
            if mm: sym = mm.group(1)
            else:
                for j in range(i + 1, min(i + 4, len(lines))):
                    s = re.search(r'symbol:\s+(?:class|variable|method|static)\s+(\w+)', lines[j])
                    if s: sym = s.group(1); break
        if not sym:
            sym = re.sub(r'\s+', ' ', msg)[:60]
        res[path].append(sym)
    return res

def main():
    args = sys.argv[1:]
    only = None
    if args[:1] == ['--part']:
        only, args = args[1], args[2:]
    if args[:1] == ['--reset']:
        ex = {p: r for p, r in load_excl().items() if part_of(p) != args[1]}
        save_excl(ex)
        print('excluded: %d' % len(ex))
        return
    files, info, decl = scan()
    pkgnames = collections.defaultdict(set)
    for k in decl:
        p, n = k.rsplit('.', 1)
        pkgnames[p].add(n)
    ex = load_excl()
    ex = {p: r for p, r in ex.items() if p in files}
    mine = lambda rel: only is None or part_of(rel) == only
    if args and args[0] != '--closure':
        errs = errors(args[0])
        marker = '/included-src/'
        for path, syms in errs.items():
            if marker not in path:
                print('error outside src/main/java:', path, syms[:3]); continue
            rel = path.split(marker, 1)[1]
            if not mine(rel):
                print('error in a file of another part:', rel, syms[:3]); continue
            uniq = []
            for s in syms:
                if s not in uniq: uniq.append(s)
            ex[rel] = 'fails: ' + ', '.join(uniq[:6]) + (' ...' if len(uniq) > 6 else '')
        print('files failing in log:', len(errs))
    deps_of = {rel: deps(rel, info, decl, pkgnames) for rel in files}
    changed = True
    while changed:
        changed = False
        for rel in files:
            if rel in ex or not mine(rel): continue
            for d in deps_of[rel]:
                owners = decl[d]
                if owners and all(o in ex for o in owners):
                    ex[rel] = 'needs %s (excluded)' % d.rsplit('.', 1)[1]
                    changed = True
                    break
    save_excl(ex)
    print('excluded: %d of %d' % (len(ex), len(files)))

if __name__ == '__main__':
    main()
