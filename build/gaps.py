#!/usr/bin/env python3
"""The gaps command: compiles the whole tree (src/main/java, listed or not, with stubs/ and the
generated R classes) and prints each missing class or member with the files that use it, then
the error count of each file. It never fails on compile errors.

  python3 build/gaps.py                 the report for the whole tree
  python3 build/gaps.py --only LIST     the report limited to the files named in LIST
                                        (paths relative to src/main/java, e.g. shared/gaps/x.files)
  python3 build/gaps.py --closure       also prints the files whose whole closure compiles:
                                        the ones that may join build/sources.list
"""
import collections, os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
SRC = "src/main/java"


def prepare():
    if not (os.path.exists("target/classpath.txt") and os.path.isdir("target/generated-sources/r")):
        subprocess.run(["mvn", "-B", "-q", "generate-sources"], check=True)


def all_sources():
    files = []
    for root, _, names in os.walk(SRC):
        files += [os.path.join(root, n) for n in names if n.endswith(".java")]
    return sorted(files)


def fixed_sources():
    files = []
    for top in ("stubs", "target/generated-sources/r"):
        for root, _, names in os.walk(top):
            files += [os.path.join(root, n) for n in names if n.endswith(".java")]
    return files


def javac(files):
    cp = open("target/classpath.txt").read().strip() + os.pathsep + "target/aar-classes"
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, "args")
        with open(args, "w") as f:
            f.write("\n".join(files + fixed_sources()))
        r = subprocess.run(["javac", "-d", out, "-cp", cp, "-sourcepath", "target/generated-sources/r",
                            "-proc:none", "-nowarn", "-encoding", "UTF-8",
                            "-Xmaxerrs", "1000000", "-J-Xmx3g", "@" + args],
                           capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode != 0 and ": error: " not in out:
        sys.exit("javac failed without a diagnostic:\n" + out[-2000:])
    return out


HEAD = re.compile(r"^(\S+\.java):(\d+): error: (.*)$")


def parse(out):
    errors = collections.Counter()
    missing = collections.defaultdict(set)
    rel = what = None

    def done():
        if rel and what:
            missing[what].add(rel)

    for line in out.splitlines():
        m = HEAD.match(line)
        if m:
            done()
            rel = os.path.relpath(os.path.abspath(m.group(1)), os.path.join(base, SRC))
            if rel.startswith(".."):
                rel = os.path.relpath(os.path.abspath(m.group(1)), base)
            errors[rel] += 1
            msg = m.group(3)
            sym = None
            if msg.startswith("cannot find symbol"):
                what = "?"
            elif msg.startswith("package ") and msg.endswith(" does not exist"):
                what = msg
            else:
                what = msg[:160]
            continue
        s = line.strip()
        if what == "?" and s.startswith("symbol:"):
            what = s[len("symbol:"):].strip()
        elif s.startswith("location:") and what and not what.startswith("package") and " in " not in what:
            loc = s[len("location:"):].strip()
            if what.startswith("class ") and not loc.startswith("package "):
                continue
            loc = re.sub(r"^(class|interface|variable \w+ of type|package|enum) ", "", loc)
            what = f"{what}   in {loc}"
    done()
    return errors, missing


def main():
    prepare()
    files = all_sources()
    only = None
    if "--only" in sys.argv:
        only = set(l.strip() for l in open(sys.argv[sys.argv.index("--only") + 1]) if l.strip())
    errors, missing = parse(javac(files))
    show = (lambda f: f in only) if only else (lambda f: True)
    print("== missing classes and members, with the files that use them ==")
    for what, users in sorted(missing.items(), key=lambda kv: (-len(kv[1]), kv[0])):
        users = sorted(u for u in users if show(u))
        if users:
            print(f"{what}\t{' '.join(users)}")
    print("== errors per file ==")
    for f, n in sorted(errors.items(), key=lambda kv: (-kv[1], kv[0])):
        if show(f):
            print(f"{n}\t{f}")
    shown = [f for f in files if show(os.path.relpath(f, SRC))]
    bad = sum(1 for f in shown if errors.get(os.path.relpath(f, SRC)))
    print(f"== {sum(n for f, n in errors.items() if show(f))} errors in {bad} of {len(shown)} files; "
          f"{len([w for w, u in missing.items() if any(show(x) for x in u)])} distinct missing names ==")
    if "--closure" in sys.argv:
        good = [f for f in files if not errors.get(os.path.relpath(f, SRC))]
        while True:
            e, _ = parse(javac(good))
            if not e:
                break
            good = [f for f in good if not e.get(os.path.relpath(f, SRC))]
        print(f"== {len(good)} files whose closure compiles ==")
        for f in good:
            print("closure\t" + os.path.relpath(f, SRC))


main()
