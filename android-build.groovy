// Run by gmavenplus-plugin in generate-sources (after Maven resolved the test class path).
// 1. Unpack every resolved AAR (app deps and test deps such as androidx.test:monitor) into
//    target/aar/, and put its classes.jar on the compile/test class path in place of the .aar.
// 2. Run Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and
//    every library package (same ids), and target/resources.ap_ (compiled resources + manifest).
// 3. Write com/android/tools/test_config.properties so Robolectric (binary resources mode)
//    uses that .ap_ and the app manifest.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = project.properties['android.aapt'] ?: 'aapt'
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def packageOf = { File m -> def g = m.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/; g.find() ? g.group(1) : null }
def appPackage = packageOf(manifest)
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
project.addCompileSourceRoot(new File(base, 'stubs').path)   // stand-ins and the stand-in shop server

// ---- 1. AARs -> classes.jar on the class path -------------------------------------------------
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def libResDirs = []
def libPackages = new LinkedHashSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def res = new File(dir, 'res')
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def out = new File(dir, e.name)
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    throw new IllegalStateException("bad zip entry ${e.name} in ${a.file}")
                }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        // aapt2-only shorthand in newer AARs (lifecycle 2.3+, savedstate 1.1+, ...): <id name="x"/>
        if (res.isDirectory()) res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.getText('UTF-8')
                def fixed = text.replaceAll(/<id(\s+name=)/, '<item type="id"$1').replaceAll(/<\/id>/, '</item>')
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
        stamp.text = a.file.path
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    if (a.scope == 'test') return               // test-only AARs (androidx.test:*): classes only
    if (res.isDirectory() && res.list().length > 0) libResDirs << res
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.isFile() && rTxt.length() > 0) libPackages << packageOf(new File(dir, 'AndroidManifest.xml'))
}
libPackages.removeAll([appPackage, null])

// ---- 2. aapt: R.java + resources.ap_ ------------------------------------------------------------
if (!new File(frameworkRes).isFile()) {
    throw new IllegalStateException("${frameworkRes} missing: apt-get install aapt android-framework-res")
}
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
rDir.deleteDir(); rDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',     // no --no-crunch: it skips 9-patch compilation
           '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path] // first -S wins on conflicts: app, then libraries
libResDirs.each { cmd += ['-S', it.path] }
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
def proc
try { proc = cmd.execute() } catch (IOException e) {
    throw new IllegalStateException("cannot run ${aapt}: apt-get install aapt android-framework-res", e)
}
def stdout = new StringBuilder(), stderr = new StringBuilder()
proc.waitForProcessOutput(stdout, stderr)
if (proc.exitValue() != 0) {
    throw new IllegalStateException("aapt failed (${proc.exitValue()}):\n${stderr}\ncommand: ${cmd.join(' ')}")
}
project.addCompileSourceRoot(rDir.path)

// ---- 3. Robolectric test config --------------------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.path
props['android_resource_apk'] = apk.path
props['android_custom_package'] = appPackage
if (assets.isDirectory()) props['android_merged_assets'] = assets.path
cfg.withWriter('UTF-8') { props.store(it, 'generated by android-build.groovy') }
log.info("android-build: ${libResDirs.size()} library res dirs, R for ${libPackages.size() + 1} packages -> ${apk.name}")
