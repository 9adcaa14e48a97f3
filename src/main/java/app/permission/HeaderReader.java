package app.permission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import http2.HeaderEntry;
import http2.HuffmanCodec;
import http2.RawSource;
import http2.StaticTable;
import huffman.Node;

/**
 * HPACK header reader. Instances built from a {@link PermissionRequestBuilder} reuse the same
 * fields to hold a permission request.
 */
public final class HeaderReader {

  public final Object headerList;

  public final BufferedSource source;
  public HeaderEntry[] dynamicTable;
  /** Number of occupied slots at the tail of {@link #dynamicTable} (a circular buffer). */
  public int entryCount;
  /** The offset before the first occupied slot in the circular buffer. */
  public int nextFreeIndex;

  /** The total size of the dynamic table in octets. */
  public int tableByteCount;

  /** The maximum size of the dynamic table. */
  public int maxTableByteCount;
  public final int maxTableSize;

  /**
   * Starts with eight slots that fill from the end, so nextFreeIndex 7 means empty; 4096 octets is
   * the default size limit for both fields.
   */
  public HeaderReader(RawSource source) {
    this.headerList = new ArrayList<>();
    this.dynamicTable = new HeaderEntry[8];
    this.nextFreeIndex = dynamicTable.length - 1;
    this.entryCount = 0;
    this.tableByteCount = 0;
    this.maxTableSize = 4096;
    this.maxTableByteCount = 4096;
    this.source = Okio.buffer(source);
  }

  /**
   * Builder-made readers reuse fields: headerList holds the permission array, nextFreeIndex the
   * flags, maxTableSize the requestCode and maxTableByteCount the resultFlags; the counters start
   * at 0.
   */
  public HeaderReader(PermissionRequestBuilder builder) {
    this.headerList = builder.permissions;
    this.source = null;
    this.dynamicTable = null;
    this.maxTableSize = builder.requestCode;
    this.nextFreeIndex = builder.flags;
    this.maxTableByteCount = builder.resultFlags;
  }

  /**
   * Drops the oldest entries until at least bytesToFree octets are released and returns how many
   * went; zero or a negative amount frees nothing.
   */
  public final int evictToLimit(int bytesToFree) {
    int entriesToEvict = 0;
    if (bytesToFree > 0) {
      // Evict from the end of the array, where the oldest entries are.
      for (int j = dynamicTable.length - 1; j >= nextFreeIndex && bytesToFree > 0; j--) {
        bytesToFree -= dynamicTable[j].hpackSize;
        tableByteCount -= dynamicTable[j].hpackSize;
        entryCount--;
        entriesToEvict++;
      }
      // Shifts the survivors toward the end by the evicted count, so occupied slots stay
      // contiguous right after nextFreeIndex.
      System.arraycopy(dynamicTable, nextFreeIndex + 1, dynamicTable, nextFreeIndex + 1
          + entriesToEvict, entryCount);
      nextFreeIndex += entriesToEvict;
    }
    return entriesToEvict;
  }

  /** Returns the header field name at {@code index}. Index is based on the static + dynamic tables. */
  public final ByteString getHeaderName(int index) {
    if (index >= 0 && index <= StaticTable.entries.length - 1) {
      return StaticTable.entries[index].name;
    }
    // An index equal to the static table length maps to nextFreeIndex + 1, the newest dynamic
    // entry; larger indexes reach older ones.
    int dynamicTableIndex = nextFreeIndex + 1 + (index - StaticTable.entries.length);
    return dynamicTable[dynamicTableIndex].name;
  }

  /**
   * Adds {@code entry} to {@link #headerList} and to the dynamic table, evicting entries as needed.
   */
  public final void insertEntry(HeaderEntry entry) {
    ((List) headerList).add(entry);
    int delta = entry.hpackSize;
    // An oversized entry empties the table but is still kept in headerList.
    if (delta > maxTableByteCount) {
      // Clear the table if the new entry is too big.
      Arrays.fill(dynamicTable, null);
      nextFreeIndex = dynamicTable.length - 1;
      entryCount = 0;
      tableByteCount = 0;
      return;
    }

    // Evict headers to the required length.
    int bytesToRecover = (tableByteCount + delta) - maxTableByteCount;
    evictToLimit(bytesToRecover);

    // On growth the old contents go into the upper half so the oldest stay at the end; with 8
    // slots the new array has 16, entries sit at 8..15 and nextFreeIndex becomes 7.
    if (entryCount + 1 > dynamicTable.length) {
      HeaderEntry[] doubled = new HeaderEntry[dynamicTable.length * 2];
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
      nextFreeIndex = dynamicTable.length - 1;
      dynamicTable = doubled;
    }
    // New entries go below existing ones, so the newest has the lowest index.
    dynamicTable[nextFreeIndex--] = entry;
    entryCount++;
    tableByteCount += delta;
  }

  public final ByteString readByteString() throws IOException {
    int firstByte = source.readByte() & 0xff;
    // The same byte also carries the first 7 bits of the length.
    boolean huffmanDecode = (firstByte & 0x80) == 0x80; // 1NNNNNNN
    int length = readVarInt(firstByte, 0x7f);
    if (huffmanDecode) {
      HuffmanCodec huffman = HuffmanCodec.instance;
      byte[] encoded = source.readByteArray(length);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Walk the code tree from the root, emitting a symbol at each terminal node.
      Node root = huffman.root;
      Node node = root;
      int current = 0;
      int nbits = 0;
      for (int i = 0; i < encoded.length; i++) {
        // Each step looks up 8 bits in the node's child array; a terminal node consumes only its
        // terminalBits, so leftover bits carry into the next lookup.
        current = (current << 8) | (encoded[i] & 0xff);
        nbits += 8;
        while (nbits >= 8) {
          int remaining = nbits - 8;
          node = ((Node[]) node.children)[(current >>> remaining) & 0xff];
          if (node.children == null) {
            out.write(node.symbol);
            nbits -= node.terminalBits;
            node = root;
            continue;
          }
          nbits = remaining;
        }
      }
      // Decode the symbols left in the final partial byte.
      while (nbits > 0) {
        // Remaining bits are padded to 8 by shifting left; decoding stops once a symbol would need
        // more bits than remain, which treats them as padding.
        Node last = ((Node[]) node.children)[(current << (8 - nbits)) & 0xff];
        if (last.children != null || last.terminalBits > nbits) {
          break;
        }
        out.write(last.symbol);
        nbits -= last.terminalBits;
        node = root;
      }
      return ByteString.of(out.toByteArray());
    } else {
      return source.readByteString(length);
    }
  }

  /**
   * Reads a prefix-coded integer: with mask 0x7f, bytes 0x7f 0x9a 0x0a give 127 + 26 + (10 << 7) =
   * 1433.
   */
  public final int readVarInt(int firstByte, int prefixMask) throws IOException {
    int prefix = firstByte & prefixMask;
    if (prefix < prefixMask) {
      return prefix; // This was a single byte value.
    }

    // This is a multibyte value. Read 7 bits at a time.
    int result = prefixMask;
    int shift = 0;
    while (true) {
      int b = source.readByte() & 0xff;
      if ((b & 0x80) != 0) { // Equivalent to (b >= 128) since b is in [0..255].
        result += (b & 0x7f) << shift;
        shift += 7;
      } else {
        result += b << shift; // Last byte.
        break;
      }
    }
    return result;
  }
}
