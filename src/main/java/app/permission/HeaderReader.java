package app.permission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Hpack;
import okhttp3.internal.http2.Huffman;

/**
 * HPACK header reader. Instances built from a {@link PermissionRequestBuilder} reuse the same
 * fields to hold a permission request.
 */
public final class HeaderReader {

  public final Object headerList;

  public final BufferedSource source;
  public Header[] dynamicTable;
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
  public HeaderReader(Source source) {
    this.headerList = new ArrayList<>();
    this.dynamicTable = new Header[8];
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
  public final ByteString getHeaderName(int index) throws IOException {
    if (index >= 0 && index <= Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length - 1) {
      return Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[index].name;
    }
    // An index equal to the static table length maps to nextFreeIndex + 1, the newest dynamic
    // entry; larger indexes reach older ones, up to the occupied entries.
    int dynamicTableIndex = nextFreeIndex + 1 + (index - Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length);
    if (dynamicTableIndex > nextFreeIndex + entryCount) {
      throw new IOException("Header index too large " + (index + 1));
    }
    return dynamicTable[dynamicTableIndex].name;
  }

  /**
   * Adds {@code entry} to {@link #headerList} and to the dynamic table, evicting entries as needed.
   */
  public final void insertEntry(Header entry) {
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
      Header[] doubled = new Header[dynamicTable.length * 2];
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
      // Walks the Huffman code tree over the next length octets.
      Buffer out = new Buffer();
      Huffman.INSTANCE.decode(source, length, out);
      return out.readByteString();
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
