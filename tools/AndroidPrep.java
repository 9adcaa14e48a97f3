// Android build prep for a plain-Maven build, run as a single-file Java program:
//   java tools/AndroidPrep.java key=value ...
// Steps (all outputs under target/):
//  1. unzip every AAR in aars= (main scope): classes.jar and libs/*.jar -> classes=,
//     res/ -> aar-res/<aar>/ (rewritten so that aapt v1 accepts it), package name from its manifest
//  2. unzip every AAR in testAars= : classes.jar and libs/*.jar -> testClasses=
//  3. zip resources.arsc + AndroidManifest.xml of the framework jar (an android-all jar) into an apk
//     that `aapt -I` can read
//  4. aapt package: R.java for the app package (-J genDir=) and a resource apk (-F apk=)
//  5. R.java: inner classes made non-final; for each library package with resources a tiny
//     R whose inner classes extend the app's (so library bytecode's getstatic resolves to app ids)
//  6. com/android/tools/test_config.properties into testClasses= for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static Map<String, String> opt = new LinkedHashMap<>();

  static String o(String k, String def) { return opt.getOrDefault(k, def); }

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path base = Paths.get(o("basedir", ".")).toAbsolutePath().normalize();
    Path target = base.resolve(o("target", "target"));
    Path aars = base.resolve(o("aars", "target/aars/compile"));
    Path testAars = base.resolve(o("testAars", "target/aars/test"));
    Path classes = base.resolve(o("classes", "target/classes"));
    Path testClasses = base.resolve(o("testClasses", "target/test-classes"));
    Path manifest = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(o("res", "src/main/res"));
    Path appAssets = base.resolve(o("assets", "src/main/assets"));
    Path genDir = base.resolve(o("genDir", "target/generated-sources/r"));
    Path work = base.resolve(o("work", "target/aapt"));
    Path apk = base.resolve(o("apk", "target/aapt/resources.ap_"));
    Path fwJar = base.resolve(o("frameworkJar", "target/framework/android-all.jar"));
    String aapt = o("aapt", "aapt");
    String appPackage = o("package", null);

    long t0 = System.currentTimeMillis();
    stageSources(base);
    deleteTree(work.resolve("aar-res"));
    deleteTree(work.resolve("aar-assets"));
    deleteTree(genDir);
    Files.createDirectories(work);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);
    Files.createDirectories(genDir);

    // 1 + 2: AARs
    List<String> resDirs = new ArrayList<>();
    Set<String> libPackages = new TreeSet<>();
    List<Path> assetDirs = new ArrayList<>();
    for (Path aar : list(aars, ".aar")) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path resOut = work.resolve("aar-res").resolve(name);
      Path assetsOut = work.resolve("aar-assets").resolve(name);
      String pkg = null;
      boolean hasSymbols = false;
      Map<String, byte[]> values = new TreeMap<>();
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unzipJar(z.getInputStream(e), classes);
          } else if (n.equals("AndroidManifest.xml")) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("R.txt")) {
            hasSymbols = e.getSize() != 0;
          } else if (n.startsWith("res/")) {
            values.put(n.substring(4), z.getInputStream(e).readAllBytes());
          } else if (n.startsWith("assets/")) {
            Path out = assetsOut.resolve(n.substring(7));
            Files.createDirectories(out.getParent());
            Files.write(out, z.getInputStream(e).readAllBytes());
          }
        }
      }
      if (!values.isEmpty()) {
        writeFixedRes(values, resOut);
        resDirs.add(resOut.toString());
      }
      if (Files.isDirectory(assetsOut)) assetDirs.add(assetsOut);
      if (pkg != null && (hasSymbols || !values.isEmpty())) libPackages.add(pkg);
    }
    for (Path aar : list(testAars, ".aar")) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) unzipJar(z.getInputStream(e), testClasses);
        }
      }
    }
    long t1 = System.currentTimeMillis();

    // 3: framework apk for aapt -I
    Path fwApk = work.resolve("android-framework.apk");
    if (!Files.exists(fwApk) || Files.getLastModifiedTime(fwApk).compareTo(Files.getLastModifiedTime(fwJar)) < 0) {
      try (ZipFile z = new ZipFile(fwJar.toFile());
           ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(fwApk))) {
        for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
          ZipEntry e = z.getEntry(n);
          if (e == null) throw new IllegalStateException(fwJar + " has no " + n);
          byte[] b = z.getInputStream(e).readAllBytes();
          ZipEntry ne = new ZipEntry(n);
          ne.setMethod(ZipEntry.STORED); ne.setSize(b.length); ne.setCompressedSize(b.length);
          CRC32 crc = new CRC32(); crc.update(b); ne.setCrc(crc.getValue());
          zo.putNextEntry(ne); zo.write(b); zo.closeEntry();
        }
      }
    }

    // 4: aapt
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", fwApk.toString(), "-J", genDir.toString(), "-F", apk.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    for (Path d : assetDirs) { cmd.add("-A"); cmd.add(d.toString()); }
    if (opt.containsKey("aaptExtra") && !opt.get("aaptExtra").isBlank()) cmd.addAll(Arrays.asList(opt.get("aaptExtra").trim().split("\\s+")));
    Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(out); throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt")); }
    long t2 = System.currentTimeMillis();

    // 5: R classes
    if (appPackage == null) {
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
      if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
      appPackage = m.group(1);
    }
    Path appR = genDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR);
    r = r.replace("public static final class ", "public static class ");
    Files.writeString(appR, r);
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (tm.find()) types.add(tm.group(1));
    libPackages.remove(appPackage);
    for (String lp : libPackages) {
      StringBuilder sb = new StringBuilder("/* generated by AndroidPrep: ids live in ").append(appPackage).append(".R */\npackage ").append(lp).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      sb.append("}\n");
      Path f = genDir.resolve(lp.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString());
    }

    // 6: Robolectric build-system properties
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + manifest.toString().replace("\\", "\\\\") + "\n" +
        "android_resource_apk=" + apk.toString().replace("\\", "\\\\") + "\n" +
        "android_custom_package=" + appPackage + "\n");
    System.out.printf("AndroidPrep: %d AARs with resources, %d library R packages; unpack %d ms, aapt %d ms%n",
        resDirs.size(), libPackages.size(), t1 - t0, t2 - t1);
  }

  // 0: copy src/main/java and stubs/ into target/staged-src, less the files that build/kept-out.txt
  //    lists (first word of each line, a path under src/main/java or stubs/...; '#' starts a comment)
  static void stageSources(Path base) throws IOException {
    Path staged = base.resolve("target/staged-src");
    deleteTree(staged);
    Set<String> out = new HashSet<>();
    Path list = base.resolve("build/kept-out.txt");
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) {
        String t = line.replaceAll("#.*", "").trim();
        if (!t.isEmpty()) out.add(t.split("\\s+")[0]);
      }
    }
    for (String root : List.of("src/main/java", "stubs")) {
      Path src = base.resolve(root);
      if (!Files.isDirectory(src)) continue;
      try (Stream<Path> s = Files.walk(src)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = src.relativize(f).toString().replace('\\', '/');
          if (out.contains(root.equals("stubs") ? "stubs/" + rel : rel)) continue;
          Path dst = staged.resolve(rel);
          Files.createDirectories(dst.getParent());
          Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(x -> x.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static void unzipJar(InputStream in, Path dest) throws IOException {
    ZipInputStream zi = new ZipInputStream(in);
    for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
          || n.startsWith("META-INF/versions/") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
      Path out = dest.resolve(n).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zi, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---- resource rewriting for aapt v1 ----
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void writeFixedRes(Map<String, byte[]> files, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    DocumentBuilder db = f.newDocumentBuilder();
    Map<String, Document> valueDocs = new LinkedHashMap<>();
    Map<String, String> macros = new HashMap<>();
    for (Map.Entry<String, byte[]> e : files.entrySet()) {
      if (isValues(e.getKey())) {
        Document d = db.parse(new ByteArrayInputStream(e.getValue()));
        valueDocs.put(e.getKey(), d);
        for (Element m : children(d.getDocumentElement(), "macro")) macros.put(m.getAttribute("name"), m.getTextContent().trim());
      }
    }
    Transformer tf = TransformerFactory.newInstance().newTransformer();
    for (Map.Entry<String, byte[]> e : files.entrySet()) {
      Path dst = out.resolve(e.getKey());
      Files.createDirectories(dst.getParent());
      if (valueDocs.containsKey(e.getKey())) {
        Document d = valueDocs.get(e.getKey());
        fixValues(d, macros);
        tf.transform(new DOMSource(d), new StreamResult(dst.toFile()));
      } else if (e.getKey().endsWith(".xml")) {
        String s = new String(e.getValue(), StandardCharsets.UTF_8);
        if (!macros.isEmpty()) s = resolveMacros(s, macros);
        // aapt v1 cannot forward-reference an id that is declared later with @+id
        s = s.replace("\"@id/", "\"@+id/");
        Files.writeString(dst, s);
      } else {
        Files.write(dst, e.getValue());
      }
    }
  }

  static boolean isValues(String rel) {
    return rel.startsWith("values") && rel.endsWith(".xml") && rel.indexOf('/') == rel.lastIndexOf('/');
  }

  static String resolveMacros(String s, Map<String, String> macros) {
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      s = MACRO_REF.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group(0))));
    }
    return s;
  }

  static List<Element> children(Element parent, String tag) {
    List<Element> l = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) l.add((Element) n);
    return l;
  }

  static void fixValues(Document d, Map<String, String> macros) {
    Element root = d.getDocumentElement();
    for (Element e : children(root, null)) {
      String tag = e.getTagName();
      if (tag.equals("macro")) { root.removeChild(e); continue; }          // aapt2-only: inlined below
      if (tag.equals("id")) { d.renameNode(e, null, "item"); e.setAttribute("type", "id"); continue; }
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) { // fraction in <dimen>
        Element n = (Element) d.renameNode(e, null, "item");
        n.setAttribute("type", "dimen"); n.setAttribute("format", "fraction");
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element a : children(e, null)) {
          String n = a.getAttribute("name");
          if (n.isEmpty()) continue;
          if (!seen.add(n)) { e.removeChild(a); continue; }                 // duplicate attr
          if (n.startsWith("android:")) {                                  // no re-definition of framework attrs
            a.removeAttribute("format");
            for (Element c : children(a, null)) a.removeChild(c);
          }
        }
      }
    }
    if (!macros.isEmpty()) resolveMacroText(root, macros);
  }

  static void resolveMacroText(Node n, Map<String, String> macros) {
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().contains("@macro/")) c.setNodeValue(resolveMacros(c.getNodeValue(), macros));
      else if (c.getNodeType() == Node.ELEMENT_NODE) resolveMacroText(c, macros);
    }
  }
}
