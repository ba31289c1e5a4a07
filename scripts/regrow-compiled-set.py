#!/usr/bin/env python3
"""Regrows compiled-sources.txt: every folder of src/main/java, then "!file" for each file that
does not compile yet (or needs one that does not). Compiles everything, leaves out the files
with errors, and repeats until the build is green.
    scripts/regrow-compiled-set.py [--keep]   (--keep starts from the current "!" lines)"""
import os, re, shutil, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'compiled-sources.txt')
ALWAYS_OUT = {'app/ui/defaults/OptionalArgs.java'}  # repeats a class built from another file
tops = sorted(os.listdir(SRC))
excl = set(ALWAYS_OUT)
if '--keep' in sys.argv:
    excl |= {l[1:].strip() for l in open(LIST) if l.startswith('!')}

def write():
    with open(LIST, 'w') as f:
        f.write("# The compiled set: the first commit's files (under src/main/java) that the build compiles.\n")
        f.write('# Every folder, less the files below (see the README for why each is still out).\n')
        f.writelines(t + '\n' for t in tops)
        f.writelines('!' + e + '\n' for e in sorted(excl))

def clean():  # classes of an earlier round would hide a failure
    for t in tops:
        shutil.rmtree(os.path.join(ROOT, 'target/classes', 'com/branovex' if t == 'com' else t), ignore_errors=True)

failing = re.compile(r'selected-(src|stubs)/([^:\s\[]+\.(?:kt|java))')
while True:
    write(); clean()
    r = subprocess.run(['mvn', '-q', '-o', 'test-compile'], cwd=ROOT, capture_output=True, text=True)
    bad = {('stubs/' if m.group(1) == 'stubs' else '') + m.group(2) for line in (r.stdout + r.stderr).splitlines()
           if 'ERROR' in line or 'error:' in line for m in [failing.search(line)] if m} - excl
    print(f'build rc={r.returncode}, {len(bad)} more files left out ({len(excl)} before)', flush=True)
    if r.returncode == 0 or not bad:
        sys.exit(r.returncode)
    excl |= bad
