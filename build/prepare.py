#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR of target/aars into target/aar/<name>/ and puts its classes.jar and
   libs/*.jar into target/classes, which is on every later class path.
2. Copies the libraries' res folders to target/res-libs/<name>/, rewritten for Debian's aapt
   (which is older than the libraries), and runs aapt: R classes for the app and every
   library package into target/generated-sources/r, resources into target/resources.ap_.
3. Copies src/main/java, minus the files listed in build/not-yet-built.txt, to
   target/src/main/java, the folder that the compilers read.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.elrodex.garden.photoframe'


def unpack_aars():
    names = []
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(os.listdir(os.path.join(T, 'aars'))):
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        names.append(name)
        src, out = os.path.join(T, 'aars', aar), os.path.join(T, 'aar', name)
        mark = os.path.join(out, '.unpacked')
        if os.path.exists(mark) and os.path.getmtime(mark) >= os.path.getmtime(src):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(src) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if not re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', e):
                            z.extract(e, classes)
        open(mark, 'w').close()
    return names


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK],
                              capture_output=True, text=True).stdout
        attrs = sorted(set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', dump)))
        open(cache, 'w').write('\n'.join(attrs))
    return set(open(cache).read().split())


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, fw, missing, macros):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]*)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr( format="[^"]*")? name="(android:\w+)"( format="[^"]*")?\s*/>',
                  r'<attr name="\2"/>', text)

    def item(m):
        return '' if m.group(1) not in fw else m.group(0)
    text = re.sub(r'<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)', item, text, flags=re.S)

    def styleable(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name.startswith('android:') and name[8:] not in fw:
                missing.add(name[8:])
                name = 'android_' + name[8:]
                a = re.sub(r'name="android:\w+"', f'name="{name}"', a.group(0))
            else:
                a = a.group(0)
            if name in seen:
                return ''
            seen.add(name)
            return a
        body = re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(2), flags=re.S)
        return m.group(1) + body + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    return text


def rewrite_xml(text, fw, macros):
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('"@id/', '"@+id/')

    def attr(m):
        return '' if m.group(1) not in fw else m.group(0)
    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)


def library_res(names):
    fw = framework_attrs()
    out = os.path.join(T, 'res-libs')
    shutil.rmtree(out, ignore_errors=True)
    dirs, packages, missing = [], [], set()
    for name in names:
        base = os.path.join(T, 'aar', name)
        manifest = os.path.join(base, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest).read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(base, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        macros = {}
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>',
                                         open(os.path.join(res, folder, f)).read()):
                        macros[m.group(1)] = m.group(2)
        dest = os.path.join(out, name)
        for folder in os.listdir(res):
            if api_level(folder) >= 30:
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(dest, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = rewrite_values(text, fw, missing, macros)
                else:
                    text = rewrite_xml(text, fw, macros)
                open(dst, 'w', encoding='utf-8').write(text)
        dirs.append(dest)
    if missing:
        extra = os.path.join(out, 'zz-extra-attrs', 'values')
        os.makedirs(extra)
        attrs = ''.join(f'  <attr name="android_{a}" format="reference|color|float|dimension|integer|string|boolean"/>\n'
                        for a in sorted(missing))
        open(os.path.join(extra, 'attrs.xml'), 'w').write(f'<resources>\n{attrs}</resources>\n')
        dirs.append(os.path.dirname(extra))
    return dirs, packages


def aapt(dirs, packages):
    r = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r, ignore_errors=True)
    os.makedirs(r)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in packages if p != APP_PACKAGE]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(extra),
            '-J', r, '-F', os.path.join(T, 'resources.ap_')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr)
        sys.exit('aapt failed')


def sources():
    listed = os.path.join(ROOT, 'build', 'not-yet-built.txt')
    skip = set()
    if os.path.exists(listed):
        skip = {l.strip() for l in open(listed) if l.strip() and not l.startswith('#')}
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'src/main/java')
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for f in files:
            path = os.path.relpath(os.path.join(folder, f), ROOT)
            if path in skip:
                continue
            os.makedirs(os.path.join(dst, os.path.relpath(folder, src)), exist_ok=True)
            shutil.copy(os.path.join(folder, f), os.path.join(dst, os.path.relpath(folder, src), f))


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
        f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == '__main__':
    names = unpack_aars()
    aapt(*library_res(names))
    sources()
    test_config()
