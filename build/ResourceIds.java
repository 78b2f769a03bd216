/*
 * Maps resource ids between two type-id layouts in two passes around a resource build. The
 * "public" pass first gathers every resource name from the res folders. It then reads R.java line
 * by line and writes a public.xml entry for each field it found, with its id passed through
 * swapType. The other pass rewrites the built archive, exchanging the same two type ids in
 * resources.arsc and in each compiled XML, and then rewrites hex ids in the generated Java
 * sources. The byte walkers follow Android's little-endian chunk layout: a 2-byte type, a 2-byte
 * header size and a 4-byte total size per chunk.
 */
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build tool for Debian's aapt 1, which wants attr at type id 0x01 where R.java has anim (and attr
 * at 0x04).
 *
 * public R.java out.xml res...: writes a public.xml that pins every resource of R.java found in the
 * res folders to its id, with the type ids of anim and attr swapped.
 * swap in.ap_ out.ap_ gen-dir: swaps type ids 0x01 and 0x04 back in the built table, in its
 * compiled XML files and in the generated library R classes.
 */
public class ResourceIds {
    /**
     * Application type ids as R.java has them; every swap below exchanges exactly these two values
     * and nothing else.
     */
    static final int ANIM = 0x01, ATTR = 0x04;

    public static void main(String[] args) throws IOException {
        // args[1] and args[2] are needed in both modes; "public" takes any number of res folders
        // from args[3] on, and any other first word runs the swap, which reads args[3] as the
        // folder of generated sources.
        if (args[0].equals("public")) {
            List<Path> res = new ArrayList<>();
            for (int i = 3; i < args.length; i++) res.add(Path.of(args[i]));
            writePublic(Path.of(args[1]), Path.of(args[2]), res);
        } else {
            swapApk(Path.of(args[1]), Path.of(args[2]));
            swapRClasses(Path.of(args[3]));
        }
    }

    // ---- public.xml

    static void writePublic(Path rJava, Path out, List<Path> resDirs) throws IOException {
        // Keys use the R field form, with dots turned into underscores, because R.java lines are
        // looked up by field name; the value keeps the spelling the res files use, which
        // public.xml must repeat. Example: <style name="Theme.App"> gives "style/Theme_App" ->
        // "Theme.App".
        Map<String, String> present = new HashMap<>();   // "type/Rname" -> name as written in res
        // Insertion-ordered, so id items come out once each, in the order the files were scanned.
        Set<String> newIds = new LinkedHashSet<>();
        // Names holding a colon, such as android:text, are left out; string-array and
        // integer-array are both filed under "array".
        Pattern value = Pattern.compile("<(string|color|dimen|style|attr|string-array|integer-array|array)\\s+name=\"([^\":]+)\"");
        // Accepts type and name in either order; each match sets only one pair of groups, 1 and 2
        // or 4 and 3.
        Pattern item = Pattern.compile("<item\\s+(?:type=\"(\\w+)\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"(\\w+)\")");
        Pattern plusId = Pattern.compile("@\\+id/(\\w+)");
        for (Path dir : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) {
                files = s.filter(Files::isRegularFile).toList();
            }
            for (Path f : files) {
                // The qualifier after the first dash is dropped: "drawable-hdpi" gives "drawable"
                // and "values-v21" gives "values", which is also the R class name.
                String folder = f.getParent().getFileName().toString().split("-")[0];
                String file = f.getFileName().toString();
                if (folder.equals("values")) {
                    String text = Files.readString(f);
                    Matcher m = value.matcher(text);
                    while (m.find()) {
                        String type = m.group(1).endsWith("array") ? "array" : m.group(1);
                        present.put(type + "/" + m.group(2).replace('.', '_'), m.group(2));
                    }
                    m = item.matcher(text);
                    while (m.find()) {
                        String type = m.group(1) != null ? m.group(1) : m.group(4);
                        String name = m.group(1) != null ? m.group(2) : m.group(3);
                        present.put(type + "/" + name.replace('.', '_'), name);
                    }
                } else {
                    // File resources are named by the file name up to its first dot, so
                    // "frame.9.png" gives "frame"; a name without a dot is kept whole.
                    String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                    present.put(folder + "/" + name, name);
                    if (file.endsWith(".xml")) {
                        Matcher m = plusId.matcher(Files.readString(f));
                        while (m.find()) {
                            // put returns null only when the key was new, so an id already seen in
                            // a value file or an earlier layout is not listed twice.
                            if (present.put("id/" + m.group(1), m.group(1)) == null) newIds.add(m.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Ids created with @+id in layouts get an explicit item ahead of the public lines that pin
        // them.
        for (String id : newIds) xml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Pattern klass = Pattern.compile("class (\\w+) \\{");
        // Only decimal field values match. The class name found last on an earlier line gives the
        // type, so fields are filed under the inner class they follow.
        Pattern field = Pattern.compile("public static final int (\\w+) = (\\d+);");
        String type = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher k = klass.matcher(line);
            if (k.find()) type = k.group(1);
            Matcher m = field.matcher(line);
            // Fields seen before any class line are skipped.
            if (type == null || !m.find()) continue;
            String name = present.get(type + "/" + m.group(1));
            // R fields with no matching resource in the scanned folders get no public line.
            if (name == null) continue;
            // The id is written with anim and attr exchanged: R's 0x7f010003 (2130771971) becomes
            // 0x7f040003.
            int id = swapType(Integer.parseInt(m.group(2)));
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        }
        Files.writeString(out, xml.append("</resources>\n").toString());
    }

    /**
     * Exchanges type byte 0x01 and 0x04 of an app id (package byte 0x7f) and keeps the package and
     * entry bits: 0x7f040002 -> 0x7f010002, while 0x7f020005 stays as it is, and 0x01010000 stays
     * because its package byte is not 0x7f.
     */
    static int swapType(int id) {
        if (id >>> 24 != 0x7f) return id;
        int type = (id >> 16) & 0xff;
        if (type == ANIM) return (id & 0xff00ffff) | (ATTR << 16);
        if (type == ATTR) return (id & 0xff00ffff) | (ANIM << 16);
        return id;
    }

    // ---- swapping back

    static void swapRClasses(Path gen) throws IOException {
        // Matches lowercase hex app ids of type 01 or 04 with their four entry digits, so
        // 0x7f010007 becomes 0x7f040007 and the other way round; decimal or uppercase ids are left
        // alone.
        Pattern hex = Pattern.compile("0x7f0([14])([0-9a-f]{4})");
        List<Path> files;
        try (Stream<Path> s = Files.walk(gen)) {
            // Every .java file under the folder is rewritten in place, even when nothing in it
            // matched.
            files = s.filter(p -> p.toString().endsWith(".java")).toList();
        }
        for (Path f : files) {
            Matcher m = hex.matcher(Files.readString(f));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(f, sb.toString());
        }
    }

    /**
     * Copies every entry to the new archive in order and edits only resources.arsc and binary XML;
     * their sizes never change, since only id bytes are overwritten.
     */
    static void swapApk(Path in, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                byte[] data = zin.readAllBytes();
                // wrap shares the array, so the swaps below edit data itself, which is what gets
                // written.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // Compiled XML starts with chunk type 0x0003, while text XML does not and passes
                // through untouched; the length check keeps the header reads inside the array.
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry,
                // or ZipOutputStream rejects it; deflated entries get them computed while writing.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zout.putNextEntry(o);
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /**
     * Rewrites the 4-byte id at pos through swapType, so ids outside the app package are kept.
     */
    static void swapRef(ByteBuffer b, int pos) {
        b.putInt(pos, swapType(b.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void swapValue(ByteBuffer b, int pos) {
        // Types 0x01, 0x02, 0x07 and 0x08 are the reference and attribute kinds, plain and
        // dynamic, whose data is a resource id; strings, numbers and colours are not touched.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapRef(b, pos + 4);
    }

    static void swapTable(ByteBuffer b) {
        // The table's total size bounds the walk. Child chunks start after the table header, whose
        // size is at offset 2, and each chunk's own size at +4 steps to the next.
        int end = b.getInt(4);
        for (int pos = b.getShort(2); pos < end; pos += b.getInt(pos + 4)) {
            // Only package chunks (0x0200) hold ids; the global string pool and other chunks are
            // skipped.
            if (b.getShort(pos) == 0x0200) swapPackage(b, pos);
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        // Type names are indexed by type id - 1: swap the offsets of "attr" and "anim".
        int pool = pkg + b.getInt(pkg + 8 + 4 + 256);
        // The type string pool offset lies after the 8-byte chunk header, the 4-byte package id
        // and the 256-byte name; the pool's header size is at +2, and the array of string offsets
        // follows it.
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets + 4 * (ANIM - 1));
        b.putInt(offsets + 4 * (ANIM - 1), b.getInt(offsets + 4 * (ATTR - 1)));
        b.putInt(offsets + 4 * (ATTR - 1), first);
        int end = pkg + b.getInt(pkg + 4);
        // Type spec (0x0202) and type (0x0201) chunks carry their type id in the byte at +8; each
        // is given the other id so it matches its swapped name.
        for (int pos = pkg + (b.getShort(pkg + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8);
                b.put(pos + 8, (byte) (id == ANIM ? ATTR : id == ATTR ? ANIM : id));
            }
            // Only type chunks hold entries with values.
            if (type == 0x0201) swapEntries(b, pos);
        }
    }

    static void swapEntries(ByteBuffer b, int chunk) {
        // Type chunk layout: entry count at +12, start of entry data at +16, and the offsets array
        // right after the header.
        int count = b.getInt(chunk + 12);
        int entries = chunk + b.getInt(chunk + 16);
        int offsets = chunk + (b.getShort(chunk + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(offsets + 4 * i);
            // An offset of -1 marks an entry absent from this configuration.
            if (off == -1) continue;
            int entry = entries + off;
            int size = b.getShort(entry) & 0xffff;
            // Flag bit 0x0001 marks a map entry such as a style; a plain entry has one value right
            // after its header.
            if ((b.getShort(entry + 2) & 0x0001) == 0) {
                swapValue(b, entry + size);
                continue;
            }
            swapRef(b, entry + 8);                          // parent
            // Map entries hold the parent id at +8 and the map count at +12. Each map is 12 bytes,
            // a name id and then a value, so with a 16-byte header and 2 maps they sit at entry+16
            // and entry+28.
            int maps = b.getInt(entry + 12);
            for (int m = 0, map = entry + size; m < maps; m++, map += 12) {
                swapRef(b, map);                           // name
                swapValue(b, map + 4);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        // Same chunk walk as the table, over the XML's string pool, resource map and node chunks.
        for (int pos = b.getShort(2); pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            int header = b.getShort(pos + 2) & 0xffff;
            if (type == 0x0180) {                          // resource map
                // The resource map is a plain array of attribute ids, 4 bytes each, up to the
                // chunk's end.
                for (int id = pos + header; id < pos + b.getInt(pos + 4); id += 4) swapRef(b, id);
            } else if (type == 0x0102) {                   // start element
                int ext = pos + header;
                // The attribute extension after the node header gives the attribute start at +8,
                // the attribute size at +10 and the count at +12; each attribute's typed value is
                // at +12, after its namespace, name and raw value.
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int a = 0; a < count; a++) swapValue(b, start + a * size + 12);
            } else if (type == 0x0104) {                   // CDATA
                // CDATA holds a 4-byte data index followed by one typed value.
                swapValue(b, pos + header + 4);
            }
        }
    }
}
