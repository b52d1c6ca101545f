// Android-without-Gradle glue, run by gmavenplus in generate-sources (see pom.xml).
//  1. resolves the AARs listed in the pom properties android.aars / android.test.aars, plus any
//     AAR that ordinary Maven dependencies bring (robolectric -> androidx.test:monitor), with
//     their whole transitive closure, Gradle-style: highest version of each group:artifact wins,
//     and an artifact whose POM says <packaging>aar</packaging> is fetched as .aar even where a
//     POM names it as a jar (AndroidX/Compose POMs do that);
//  2. unpacks each AAR into target/android/aar/, and unzips classes.jar + libs/*.jar (and the
//     closure's plain jars) into target/classes (main) or target/test-classes (test only),
//     so javac, kotlinc and surefire all see them;
//  3. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and
//     every library package, and the resource apk; merges the manifests (components only);
//  4. writes the R classes of the project's other packages (the R that a source file imports, or
//     its own package's R where it names R without an import), with the app's ids and only the
//     names those files use;
//  5. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def t0 = System.currentTimeMillis()
def props = project.properties
def basedir = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'android')
def classesDir = new File(project.build.outputDirectory)
def testClassesDir = new File(project.build.testOutputDirectory)
def rDir = new File(target, 'generated-sources/r')
def aapt = props['android.aapt'] ?: 'aapt'
def frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def appManifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')

RepositorySystem system = session.container.lookup(RepositorySystem)
def rss = new DefaultRepositorySystemSession(session.repositorySession)
rss.setDependencyGraphTransformer(null)   // raw graph: we mediate ourselves (highest wins, like Gradle)
def repos = project.remoteProjectRepositories

def ext = { String type -> type == 'aar' ? 'aar' : (type in ['pom', 'bom'] ? 'pom' : 'jar') }
def managed = (project.dependencyManagement?.dependencies ?: []).findAll { it.scope != 'import' }.collect {
    new Dependency(new DefaultArtifact(it.groupId, it.artifactId, it.classifier ?: '', ext(it.type), it.version), it.scope)
}
def coords = { String s -> (s ?: '').split(/[\s,]+/).findAll { it && !it.startsWith('#') } }
def rootDep = { String c, String scope ->
    def p = c.split(':')
    assert p.size() == 3: "android.aars entries are groupId:artifactId:version, got '$c'"
    new Dependency(new DefaultArtifact(p[0], p[1], '', 'aar', p[2]), scope)
}
// g:a of artifacts Maven already put on the class path itself: never unpacked again
def nativeJars = project.artifacts.findAll { it.type != 'aar' }.collect { "$it.groupId:$it.artifactId".toString() } as Set
def mainRoots = coords(props['android.aars']).collect { rootDep(it, 'compile') }
def testRoots = coords(props['android.test.aars']).collect { rootDep(it, 'test') }
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def d = new Dependency(new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version), a.scope)
    (a.scope in ['test'] ? testRoots : mainRoots) << d
}

// ---- 1. collect + mediate -------------------------------------------------------------------
// Gradle-style: highest version of each group:artifact wins, and the <dependencyManagement> that
// Gradle writes into AndroidX POMs (its "constraints", e.g. collection 1.4 -> collection-ktx 1.4)
// raises the version of any library of the graph it names; repeat until nothing moves.
def resolve = { g, a, e, v -> system.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, '', e, v), repos, null)).artifact.file }
def pomText = [:].withDefault { String gav -> def (g, a, v) = gav.split(':'); resolve(g, a, 'pom', v).getText('UTF-8') }
def forced = [:]
def unavailable = [] as Set
def best
for (int round = 0; ; round++) {
    def extra = forced.collectMany { ga, v -> def (g, a) = ga.split(':'); ['jar', 'aar'].collect { e -> new Dependency(new DefaultArtifact(g, a, '', e, v), 'compile') } }
    def root = system.collectDependencies(rss, new CollectRequest(mainRoots + testRoots, managed + extra, repos)).root
    best = [:]            // "g:a" -> [version:String, main:boolean, order:int]
    def seen = Collections.newSetFromMap(new IdentityHashMap())
    def bfs = { List starts, boolean isMain ->
        def queue = new ArrayDeque(starts)
        while (queue) {
            def n = queue.poll()
            if (!seen.add(n)) continue
            def a = n.artifact
            def ga = "$a.groupId:$a.artifactId".toString()
            def cur = best[ga]
            if (cur == null) best[ga] = [version: a.version, main: isMain, order: best.size()]
            else {
                if (new ComparableVersion(a.version) > new ComparableVersion(cur.version)) cur.version = a.version
                cur.main = cur.main || isMain
            }
            queue.addAll(n.children)
        }
    }
    def kids = root.children
    bfs(kids.subList(0, mainRoots.size()), true)
    bfs(kids.subList(mainRoots.size(), kids.size()), false)
    def moved = false
    best.each { ga, info ->
        def dm = pomText["$ga:$info.version"].find(/(?s)<dependencyManagement>.*?<\/dependencyManagement>/)
        if (!dm) return
        (dm =~ /(?s)<dependency>.*?<groupId>([^<]+)<\/groupId>.*?<artifactId>([^<]+)<\/artifactId>.*?<version>\[?([^<\],]+)\]?<\/version>.*?<\/dependency>/).each { m ->
            def cga = "${m[1]}:${m[2]}".toString(), cv = m[3]
            if (!best[cga] || new ComparableVersion(cv) <= new ComparableVersion(best[cga].version) || forced[cga] == cv || cga + ':' + cv in unavailable) return
            try { pomText["$cga:$cv"]; forced[cga] = cv; moved = true }
            catch (Exception e) { unavailable << cga + ':' + cv; log.warn("android: constraint $cga:$cv from $ga is not available, keeping ${best[cga].version}") }
        }
    }
    if (!moved) break
    if (round > 8) throw new RuntimeException("android: version constraints don't settle: $forced")
}
if (forced) log.info("android: versions raised by POM constraints: $forced")

// ---- 2. resolve files (type from the POM's packaging), unpack --------------------------------
def libs = []   // [ga, version, main, file, isAar, dir]
best.sort { it.value.order }.each { ga, info ->
    if (ga in nativeJars) return
    def (g, a) = ga.split(':')
    def pom = pomText["$ga:$info.version"]
    def m = pom =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
    def packaging = m.find() ? m.group(1) : 'jar'
    if (packaging == 'pom') return
    def isAar = packaging == 'aar'
    def f = resolve(g, a, isAar ? 'aar' : 'jar', info.version)
    libs << [ga: ga, version: info.version, main: info.main, file: f, aar: isAar,
             dir: new File(work, "aar/${g}/${a}-${info.version}")]
}
def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !want(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}
// aapt (v1) + API 29 framework-res.apk can't take some things aapt2-era AARs contain: fix them in
// the unpacked copy: <id name=../>, format= on android: attrs, android: attrs newer than API 29.
def fwAttrs = new File(work, 'framework-attrs.txt')
if (!fwAttrs.exists()) {
    work.mkdirs()
    def d = new ProcessBuilder(aapt, 'dump', 'resources', frameworkRes).redirectErrorStream(true).start()
    def names = (d.inputStream.text =~ /spec resource 0x\w+ android:attr\/(\w+): flags=0x40000000/).collect { it[1] } as TreeSet
    if (d.waitFor() != 0 || !names) throw new RuntimeException("android: aapt dump resources $frameworkRes gave no framework attributes")
    fwAttrs.text = names.join('\n')
}
def known = fwAttrs.readLines() as Set
def SANITIZE = 'v5'
def sanitize = { File resDir ->
    // aapt2 <macro> (Material 3 tokens): inline @macro/x references, drop the definitions
    def macros = [:]
    resDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            (f.getText('UTF-8') =~ /(?s)<macro\s+name="(\w+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    // resources for API levels above the framework-res.apk we link against can't be linked: drop them
    resDir.eachDir { d -> def v = (d.name =~ /-v(\d+)(-|$)/); if (v.find() && (v.group(1) as int) > 29) d.deleteDir() }
    resDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8'), o = s
        if (macros) {
            s = s.replaceAll(/(?s)\s*<macro\s+name="\w+"\s*>.*?<\/macro>/, '')
            for (int k = 0; k < 5 && s.contains('@macro/'); k++) s = s.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all }
        }
        if (f.parentFile.name.startsWith('values')) {
            s = s.replaceAll(/<id(\s)/, '<item type="id"$1').replace('</id>', '</item>')
            s = s.replaceAll(/<dimen\s+name="(\w+)">\s*([-\d.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            // android:X newer than API 29 inside a styleable becomes a local attr "android_X", so the
            // R field (Styleable_android_X) the library's code reads still exists (and is never set)
            s = s.replaceAll(/<attr\s[^>]*name="android:(\w+)"[^>]*?(\/?)>/) { all, n, close ->
                if (!(n in known)) return "<attr name=\"android_${n}\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"" + (close ? '/>' : '>')
                all.replaceAll(/\sformat="[^"]*"/, '')
            }
            s = s.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { all, n -> n in known ? all : '' }
        } else {
            s = s.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in known ? all : '' }
        }
        if (s != o) f.write(s, 'UTF-8')
    }
}
libs.findAll { it.aar }.each { l ->
    def done = new File(l.dir, '.done')
    if (done.exists() && done.text == SANITIZE) return
    l.dir.deleteDir(); unzip(l.file, l.dir) { true }
    if (new File(l.dir, 'res').exists()) sanitize(new File(l.dir, 'res'))
    done.text = SANITIZE
}
// The support library and AndroidX both define attrs such as colorPrimary or layout_anchorGravity,
// sometimes with different enum/flag values, which aapt v1 rejects. Keep one definition of each
// attr (the one with the most values; the app's own wins) and turn the others into references.
def ATTR = /(?s)<attr\b([^>]*?)(\/>|>(.*?)<\/attr>)/
def attrName = { String a -> (a =~ /name="([^"]+)"/).with { it.find() ? it.group(1) : null } }
def isDef = { String head, String body -> head.contains('format=') || (body ?: '').contains('<enum') || (body ?: '').contains('<flag') }
def valueFiles = { File res -> def fs = []; res.eachDir { d -> if (d.name.startsWith('values')) d.eachFileMatch(~/.*\.xml/) { fs << it } }; fs }
def resDirs = ([appRes] + libs.findAll { it.aar }.collect { new File(it.dir, 'res') }).findAll { it.exists() }
def owner = [:]   // attr -> [resDir, weight]
resDirs.eachWithIndex { res, i ->
    valueFiles(res).each { f ->
        (f.getText('UTF-8') =~ ATTR).each { m ->
            def n = attrName(m[1]); if (!n || n.startsWith('android:') || !isDef(m[1], m[3])) return
            def w = i == 0 ? Integer.MAX_VALUE : ((m[3] ?: '') =~ /<(enum|flag)\b/).size()
            if (!owner[n] || w > owner[n][1]) owner[n] = [res, w]
        }
    }
}
resDirs.findAll { it != appRes }.each { res ->
    valueFiles(res).each { f ->
        def t = f.getText('UTF-8')
        def strip = { String text, boolean inStyleable ->
            text.replaceAll(ATTR) { all, head, close, body ->
                def n = attrName(head)
                if (!n || n.startsWith('android:') || !owner[n] || owner[n][0] == res) return all
                if (inStyleable) return isDef(head, body) ? "<attr name=\"${n}\"/>" : all
                ''   // top level: another library defines it
            }
        }
        // top level: drop the duplicate definition; inside <declare-styleable>: keep a reference
        def parts = t.split(/(?s)(?=<declare-styleable\b)|(?<=<\/declare-styleable>)/)
        def u = parts.collect { it.startsWith('<declare-styleable') ? strip(it, true) : strip(it, false) }.join('')
        if (u != t) f.write(u, 'UTF-8')
    }
}
// Support library and AndroidX ship layouts under the same names (abc_screen_simple, ...) that name
// their own classes; one set would win and break the other's AppCompat. The first library keeps
// the name, later ones get name__<artifactId> (persisted in .renames for the R generation below).
def suffix = { l -> '__' + l.ga.split(':')[1].replaceAll(/\W/, '_') }
def layoutOwner = [:]
def renamesOf = [:]
libs.findAll { it.aar && new File(it.dir, 'res').exists() }.each { l ->
    def res = new File(l.dir, 'res'), sfx = suffix(l), rf = new File(l.dir, '.renames')
    def renamed = rf.exists() ? (rf.readLines().findAll() as Set) : ([] as Set)
    def names = [] as Set
    res.eachDir { d -> if (d.name.startsWith('layout')) d.eachFileMatch(~/.*\.xml/) { names << (it.name - '.xml' - sfx) } }
    def fresh = names.findAll { n -> !(n in renamed) && layoutOwner.containsKey(n) }
    names.each { n -> if (!(n in renamed) && !layoutOwner.containsKey(n)) layoutOwner[n] = l }
    if (fresh) {
        res.eachDir { d -> if (d.name.startsWith('layout')) fresh.each { n -> def f = new File(d, n + '.xml'); if (f.exists()) f.renameTo(new File(d, n + sfx + '.xml')) } }
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8')
            def u = t.replaceAll(/@layout\/(\w+)/) { all, n -> n in fresh ? "@layout/${n}${sfx}" : all }
            if (u != t) f.write(u, 'UTF-8')
        }
        renamed.addAll(fresh); rf.text = renamed.join('\n')
    }
    renamesOf[l.ga] = [renamed, sfx]
}
// aapt2 allows forward references to ids declared later with @+id; aapt v1 doesn't: declare every id
def ids = new TreeSet()
resDirs.findAll { it != appRes }.each { res -> res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name.endsWith('.xml') && !f.parentFile.name.startsWith('values')) (f.getText('UTF-8') =~ /@\+?id\/(\w+)/).each { ids << it[1] }
} }
def extraRes = new File(work, 'extra-res/values')
extraRes.mkdirs()
new File(extraRes, 'ids.xml').text = '<resources>\n' + ids.collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n'
// aapt v1 knows no navigation resources: the app's graphs go in as xml resources (@navigation/ in
// them as @xml/; an app layout names a graph as @xml/NAME), and R.navigation.NAME gets that id
def navNames = [] as Set
extraRes.parentFile.eachDir { if (it.name.startsWith('xml')) it.deleteDir() }
if (appRes.exists()) appRes.eachDir { d -> if (d.name.startsWith('navigation')) d.eachFileMatch(~/.*\.xml/) { f ->
    def out = new File(extraRes.parentFile, 'xml' + (d.name - 'navigation') + '/' + f.name)
    out.parentFile.mkdirs(); out.text = f.getText('UTF-8').replace('@navigation/', '@xml/'); navNames << (f.name - '.xml')
} }
// classes: re-extracted only when the set of libraries changes (a stamp file records it)
def classJar = { String n -> n.endsWith('.class') && !n.startsWith('META-INF/versions/') && n != 'module-info.class' || (n.startsWith('META-INF/') && (n.endsWith('.kotlin_module') || n.startsWith('META-INF/services/'))) }
[[classesDir, libs.findAll { it.main }], [testClassesDir, libs.findAll { !it.main }]].each { dir, ls ->
    def stamp = new File(target, "android/${dir.name}.stamp")
    def key = ls.collect { "$it.ga:$it.version" }.join('\n')
    if (stamp.exists() && stamp.text == key && dir.exists()) return
    dir.deleteDir(); dir.mkdirs()
    ls.each { l ->
        def jars = l.aar ? ([new File(l.dir, 'classes.jar')] + (new File(l.dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])) : [l.file]
        jars.findAll { it.exists() }.each { unzip(it, dir, classJar) }
    }
    stamp.parentFile.mkdirs(); stamp.text = key
}
new File(work, 'libraries.txt').text = libs.collect { "${it.main ? 'main' : 'test'} ${it.aar ? 'aar' : 'jar'} $it.ga:$it.version" }.join('\n') + '\n'

// ---- 3. manifests + aapt -------------------------------------------------------------------
def parse = { File f -> def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true; dbf.newDocumentBuilder().parse(f) }
def appPkg = parse(appManifest).documentElement.getAttribute('package')
def aars = libs.findAll { it.aar }
def packages = new LinkedHashSet<String>()
def libManifests = []
aars.each { l ->
    def mf = new File(l.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def p = parse(mf).documentElement.getAttribute('package')
    if (p && p != appPkg) packages << p
    libManifests << mf
}
// merged manifest: app manifest + <application> children and <uses-permission> of every library
def ANDROID = 'http://schemas.android.com/apk/res/android'
def doc = parse(appManifest)
def app = doc.documentElement.getElementsByTagName('application').item(0)
def names = [] as Set
def children = { n -> (0..<n.childNodes.length).collect { n.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
def fq = { String pkg, String n -> n?.startsWith('.') ? pkg + n : n }
children(app).each { names << fq(appPkg, it.getAttributeNS(ANDROID, 'name')) }
libManifests.each { mf ->
    def ld = parse(mf)
    def lpkg = ld.documentElement.getAttribute('package')
    children(ld.documentElement).each { top ->
        if (top.tagName == 'uses-permission' && !names.contains('perm:' + top.getAttributeNS(ANDROID, 'name'))) {
            names << 'perm:' + top.getAttributeNS(ANDROID, 'name'); doc.documentElement.insertBefore(doc.importNode(top, true), app)
        }
        if (top.tagName != 'application') return
        children(top).each { c ->
            def n = fq(lpkg, c.getAttributeNS(ANDROID, 'name'))
            if (!n || !names.add(n)) return
            def imp = doc.importNode(c, true)
            if (c.getAttributeNS(ANDROID, 'name')?.startsWith('.')) imp.setAttributeNS(ANDROID, 'android:name', n)
            app.appendChild(imp)
        }
    }
}
work.mkdirs()
def merged = new File(work, 'AndroidManifest.xml')
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
def sw = new StringWriter()
tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(sw))
merged.text = sw.toString().replace('${applicationId}', appPkg)

def apk = new File(work, 'resources.ap_')
rDir.deleteDir(); rDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', appManifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
cmd += ['--output-text-symbols', work.path]
cmd += ['--ignore-assets', '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation*']
if (appRes.exists()) cmd += ['-S', appRes.path]
aars.each { l -> def r = new File(l.dir, 'res'); if (r.exists()) cmd += ['-S', r.path] }
cmd += ['-S', extraRes.parentFile.path]
if (appAssets.exists()) cmd += ['-A', appAssets.path]
def pr = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = pr.inputStream.text
if (pr.waitFor() != 0) { log.error(out); throw new RuntimeException('aapt failed (command in target/android/aapt-command.txt)') }
new File(work, 'aapt-command.txt').text = cmd.join(' ') + '\n'
if (out.trim()) log.debug(out)
// R classes of the libraries: only the symbols each library's own R.txt lists, with the app's final
// values (what AGP does; aapt's --extra-packages would copy the whole 7000-symbol R per package)
def finalR = [:]
new File(work, 'R.txt').eachLine { line -> def p = line.split(' ', 4); finalR[p[1] + ' ' + p[2]] = [p[0], p[3]] }
navNames.each { n -> if (finalR['xml ' + n]) finalR['navigation ' + n] = finalR['xml ' + n] }
def missing = 0
aars.each { l ->
    def rtxt = new File(l.dir, 'R.txt'), mf = new File(l.dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || rtxt.length() == 0 || !mf.exists()) return
    def pkg = parse(mf).documentElement.getAttribute('package')
    if (!pkg || pkg == appPkg) return
    def byType = new TreeMap()
    rtxt.eachLine { line ->
        def p = line.split(' ', 4); if (p.size() < 4) return
        def ren = renamesOf[l.ga]
        def v = finalR[p[1] + ' ' + (p[1] == 'layout' && ren && p[2] in ren[0] ? p[2] + ren[1] : p[2])]
        if (v == null) { missing++; if (p[0] == 'int' && p[1] != 'styleable') v = ['int', '0']; else return }
        byType.computeIfAbsent(p[1]) { [] } << (v[0] == 'int[]' ? "    public static final int[] ${p[2]} = ${v[1]};" : "    public static final int ${p[2]} = ${v[1]};")
    }
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    if (f.exists()) return   // two artifacts sharing a package (KMP root + -android): one R is enough
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" + byType.collect { t, fields ->
        "  public static final class ${t} {\n" + fields.unique().join('\n') + "\n  }\n" }.join('') + "}\n"
}
if (missing) log.info("android: ${missing} library R.txt symbols are not in the linked resources (resources for API > 29 or other versions of a library; ids set to 0)")

// R classes of the project's own other packages (modules of the original build): the app's ids,
// only the names that the files naming that R use; checked-in R.java files stay as they are
def srcRoots = project.compileSourceRoots.collect { new File(it) }.findAll { it.exists() && it != rDir }
def checkedIn = [] as Set, used = [:].withDefault { [] as Set }
def sources = []
srcRoots.each { root -> root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name == 'R.java') checkedIn << (f.getText('UTF-8') =~ /package\s+([\w.]+)/).with { it.find() ? it.group(1) : '' }
    else if (f.name.endsWith('.java') || f.name.endsWith('.kt')) sources << f
} }
sources.each { f ->
    def t = f.getText('UTF-8')
    def imp = (t =~ /(?m)^import\s+([\w.]+)\.R\s*;?\s*$/).with { it.find() ? it.group(1) : null }
    def pkg = imp ?: (t =~ /(?m)^package\s+([\w.]+)/).with { it.find() ? it.group(1) : null }
    if (!pkg || pkg == appPkg || pkg in packages || pkg in checkedIn) return
    (t =~ /\bR\.(\w+)\.(\w+)/).each { used[pkg] << (it[1] + ' ' + it[2]) }
}
used.each { pkg, refs ->
    def byType = new TreeMap()
    refs.each { ref -> def v = finalR[ref]; if (v == null) return
        def (type, name) = ref.split(' ')
        byType.computeIfAbsent(type) { [] } << (v[0] == 'int[]' ? "    public static final int[] ${name} = ${v[1]};" : "    public static final int ${name} = ${v[1]};")
    }
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" + byType.collect { t, fields ->
        "  public static final class ${t} {\n" + fields.sort().join('\n') + "\n  }\n" }.join('') + "}\n"
}
project.addCompileSourceRoot(rDir.path)

// ---- 5. Robolectric build-system config ----------------------------------------------------
def cfg = new File(testClassesDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${merged.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
""".replace('\\', '/')
log.info("android: ${libs.size()} libraries (${aars.size()} AARs, ${packages.size()} R packages), aapt ok, ${System.currentTimeMillis() - t0} ms")
