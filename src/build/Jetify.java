import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * A tiny "Jetifier": rewrites references to pre-AndroidX support-library classes into their AndroidX names
 * in .class files (every CONSTANT_Utf8 of the constant pool: class names, descriptors, signatures, string
 * literals, both a/b/C and a.b.C forms). Only the exact classes in MAP are touched (androidx itself still uses
 * strings such as android.support.FILE_PROVIDER_PATHS, which must stay).
 * Usage: java Jetify.java PATH...   PATH = a directory (its .class files are rewritten in place) or a .jar
 * (rewritten in place). Prints what it changed; fails if a rewritten class still names android/support/.
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
        {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
        {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
        {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };
    static final List<Object[]> RULES = new ArrayList<>();
    static {
        for (String[] m : MAP) for (String sep : new String[] {"/", "."}) {
            // the class itself, or one of its inner classes (C$D), never a longer name (NestedScrollingChildHelper)
            RULES.add(new Object[] {Pattern.compile(Pattern.quote(m[0].replace("/", sep)) + "(?![A-Za-z0-9_])"),
                    Matcher.quoteReplacement(m[1].replace("/", sep))});
        }
        // the support annotations moved 1:1 to androidx.annotation
        RULES.add(new Object[] {Pattern.compile("android([/.])support\\1annotation\\1"), "androidx$1annotation$1"});
    }
    static int changed;

    public static void main(String[] args) throws IOException {
        for (String a : args) {
            Path p = Paths.get(a);
            if (!Files.exists(p)) { System.out.println("[jetify] skip (absent) " + p); continue; }
            if (Files.isDirectory(p)) {
                try (var s = Files.walk(p)) {
                    for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                        byte[] in = Files.readAllBytes(f);
                        byte[] out = rewrite(in, f.toString());
                        if (out != in) Files.write(f, out);
                    }
                }
            } else {
                rewriteJar(p);
            }
        }
        System.out.println("[jetify] rewrote " + changed + " class file(s)");
    }

    static void rewriteJar(Path jar) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int before = changed;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream zout = new ZipOutputStream(bos)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewrite(data, jar + "!" + e.getName());
                ZipEntry n = new ZipEntry(e.getName());
                n.setTime(e.getTime());
                zout.putNextEntry(n);
                zout.write(data);
                zout.closeEntry();
            }
        }
        if (changed != before) Files.write(jar, bos.toByteArray());
    }

    /** Returns the same array if nothing changed. */
    static byte[] rewrite(byte[] in, String name) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream dout = new DataOutputStream(bos);
        if (din.readInt() != 0xCAFEBABE) return in;
        dout.writeInt(0xCAFEBABE);
        dout.writeInt(din.readInt()); // minor, major
        int count = din.readUnsignedShort();
        dout.writeShort(count);
        boolean any = false, left = false;
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            dout.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = din.readUTF();
                    String t = s;
                    if (t.contains("support")) {
                        for (Object[] r : RULES) t = ((Pattern) r[0]).matcher(t).replaceAll((String) r[1]);
                        if (!t.equals(s)) any = true;
                        if (t.contains("android/support/")) left = true;
                    }
                    dout.writeUTF(t);
                    break;
                }
                case 3: case 4: dout.writeInt(din.readInt()); break;
                case 5: case 6: dout.writeLong(din.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: dout.writeShort(din.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: dout.writeInt(din.readInt()); break;
                case 15: dout.writeByte(din.readUnsignedByte()); dout.writeShort(din.readUnsignedShort()); break;
                default: throw new IOException(name + ": unknown constant pool tag " + tag);
            }
        }
        if (left) throw new IOException(name + ": still names an unmapped android/support/ class; add it to Jetify.MAP");
        if (!any) return in;
        din.transferTo(dout); // the rest of the class file refers to the pool by index only
        dout.flush();
        changed++;
        return bos.toByteArray();
    }
}
