import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Rewrites unpacked AAR res/ folders (target/aars/NAME/res) so that aapt v1 (Debian, API 29) accepts them:
 *  <id name=x/> -> <item type="id" name=x/>; <dimen>N%</dimen> -> <item type="dimen">N%</item>; a unitless <dimen>N</dimen> -> a float dimen item; <macro> definitions inlined into their @macro/ uses;
 *  format= dropped on android: attrs; a repeated attr inside one declare-styleable dropped;
 *  android:lStar (API 31, unknown to framework-res 29) dropped from color selectors and styleables;
 *  "@id/x" -> "@+id/x" outside values (aapt1 rejects forward references to ids);
 *  res/*-v30.. folders removed (they use framework resources newer than API 29). */
public class AarResFix {
  public static void main(String[] a) throws Exception {
    try (Stream<Path> s = Files.walk(Path.of(a[0]))) {
      for (Path d : s.filter(p -> Files.isDirectory(p) && p.getParent().getFileName().toString().equals("res")
          && p.getFileName().toString().matches(".*-v(3[0-9]|[4-9][0-9])(-.*)?")).collect(Collectors.toList())) {
        try (Stream<Path> w = Files.walk(d)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
      }
    }
    List<Path> xml;
    try (Stream<Path> s = Files.walk(Path.of(a[0]))) {
      xml = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    for (Path p : xml) {
      String t = Files.readString(p);
      if (!t.contains("<macro")) continue;
      Matcher m = macro.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(p, macro.matcher(t).replaceAll(""));
    }
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern styleable = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    Pattern attr = Pattern.compile("\\s*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    for (Path p : xml) {
      String t = Files.readString(p), o = t;
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = use.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      if (!p.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
      t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
      t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
      t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      t = t.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
      Matcher sm = styleable.matcher(t);
      StringBuilder out = new StringBuilder();
      while (sm.find()) {
        Set<String> seen = new HashSet<>();
        Matcher am = attr.matcher(sm.group());
        StringBuilder block = new StringBuilder();
        while (am.find()) am.appendReplacement(block, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
        am.appendTail(block);
        sm.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
      }
      sm.appendTail(out);
      t = out.toString();
      if (!t.equals(o)) Files.writeString(p, t);
    }
  }
}
