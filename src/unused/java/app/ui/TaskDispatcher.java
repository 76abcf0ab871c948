// Kept out of the build: the library branches of app.ui.TaskDispatcher (kind 9: SavedStateHandleSupport's
// savedStateHandlesVM; 10: okio ResourceFileSystem roots and openZip; 11: Room SharedSQLiteStatement;
// default: FrameworkSQLiteOpenHelper's lazy delegate), moved here unchanged; no app path reaches them.
import com.alrevia.data.brivolio.BrivolioDB;
                case 9: {
                    // Kind 9 casts its argument to androidx.lifecycle.a0_2 and returns whatever
                    // Q_2.g gives for it, with no further checks.
                    ret = androidx.lifecycle.Q_2.g((androidx.lifecycle.a0_2) arg);
                    break;
                }
                case 10: {
                    // Kind 10 returns a list of roots: b answers the resource lookups, and c is
                    // the file system that directory roots and opened jars are built on.
                    e5.f_2 resourceFileSystem = (e5.f_2) arg;
                    var fileSystem = resourceFileSystem.c;
                    // The empty name asks b for every base location it knows, one URL each; these
                    // become the directory roots below.
                    var resources = resourceFileSystem.b.getResources("");
                    y4.g_2.d(resources, "getResources(...)");
                    // Collections.list drains the enumeration into a list in its original order,
                    // so the roots keep b's order.
                    var iterable = Collections.list(resources);
                    y4.g_2.d(iterable, "list(this)");
                    // Directory and jar roots are collected apart so they can be joined in a fixed
                    // order at the end.
                    var dirs = new ArrayList();
                    for (Object next : iterable) {
                        var url = (URL) next;
                        y4.g_2.b(url);
                        k4.e_2 dirEntry = null;
                        // Only file: URLs become directory roots. Any other protocol is skipped.
                        if (y4.g_2.a(url.getProtocol(), "file")) {
                            String pathConstant = d5.v_2.i;
                            // The file URL is turned into a URI and a File, then P2.e_2.n gives
                            // the path; a URL that is not a valid URI throws here and ends the
                            // whole call.
                            var dirPath = P2.e_2.n(new File(url.toURI()));
                            dirEntry = new k4.e_2(fileSystem, dirPath);
                        }
                        if (dirEntry != null) {
                            dirs.add(dirEntry);
                        }
                    }
                    // Looking up the manifest name finds archives: each URL found here names the
                    // manifest inside one of them.
                    var resources2 = resourceFileSystem.b.getResources("META-INF/MANIFEST.MF");
                    y4.g_2.d(resources2, "getResources(...)");
                    var iterable2 = Collections.list(resources2);
                    y4.g_2.d(iterable2, "list(this)");
                    var fileEntries = new ArrayList();
                    for (Object next2 : iterable2) {
                        var url2 = (URL) next2;
                        y4.g_2.b(url2);
                        String urlString = url2.toString();
                        y4.g_2.d(urlString, "toString(...)");
                        k4.e_2 jarEntry = null;
                        // Only "jar:file:" URLs that contain '!' are opened. Example:
                        // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" gives substring(4, bang) =
                        // "file:/x/a.jar".
                        if (E4.m_2.K(urlString, "jar:file:", false)) {
                            int bang = E4.e_2.T(0, 6, urlString, "!");
                            if (bang != -1) {
                                String jarPathConstant = d5.v_2.i;
                                String substring = urlString.substring(4, bang);
                                y4.g_2.d(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                // URI.create throws IllegalArgumentException for a malformed file:
                                // URI, which also ends the whole call.
                                var zipFilePath = P2.e_2.n(new File(URI.create(substring)));
                                y4.g_2.e(fileSystem, "fileSystem");
                                // The archive is opened once through fileSystem; every read below
                                // is a separate source over this handle, and the handle is closed
                                // in the outer finally.
                                d5.q zipFile = fileSystem.f(zipFilePath);
                                d5.I_2 zipFileSystem;
                                Throwable originException = null;
                                try {
                                    // The end record is at least 22 bytes long. The scan therefore
                                    // starts 22 bytes before the end, and a shorter file is
                                    // rejected.
                                    long endCDRecordOffset = zipFile.b() - 22;
                                    // Example: a 10-byte file gives 10 - 22 = -12 and is rejected
                                    // with its size in the message.
                                    if (endCDRecordOffset < 0L) {
                                        throw new IOException("not a zip: size=" + zipFile.b());
                                    }
                                    // The comment length is a 16-bit field, so the record lies at
                                    // most 65535 comment bytes before its latest possible start.
                                    // The scan stops 65536 bytes back or at 0. Example: a 100-byte
                                    // file is scanned from 78 down to 0.
                                    long stopOffset = Math.max(endCDRecordOffset - 65536L, 0L);
                                    e5.d_2 eocdRecord;
                                    int commentLength;
                                    // Scans backwards for the end of central directory record
                                    while (true) {
                                        // zipFile.n opens a source starting at the given offset,
                                        // and n1.d_2.a wraps it for the reads used below.
                                        d5.z_2 source = n1.d_2.a(zipFile.n(endCDRecordOffset));
                                        try {
                                            // A mismatch moves the scan back one byte. Each
                                            // attempt opens and closes its own source.
                                            if (source.A() == 101010256) {
                                                // The & 0xffff turns each 16-bit field into an
                                                // unsigned value, so counts up to 65535 stay
                                                // positive.
                                                int disk = source.b() & 0xffff;
                                                int disk2 = source.b() & 0xffff;
                                                long eodEntryCount = source.b() & 0xffff;
                                                // eodEntryCount is the count on this disk and
                                                // entryCount the total; only the first is kept,
                                                // since the check below requires them to be equal.
                                                long entryCount = source.b() & 0xffff;
                                                // Archives spread over several disks are rejected.
                                                // Both disk numbers must be 0, and the entry count
                                                // on this disk must equal the total.
                                                if (eodEntryCount != entryCount || disk != 0 || disk2 != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Four bytes are skipped here. Only the entry count,
                                                // the central directory offset and the comment
                                                // length are kept.
                                                source.k(4L);
                                                // The mask reads the 32-bit offset as unsigned.
                                                // Without it, offsets past 2 GiB would turn
                                                // negative.
                                                long cdFileOffset = source.A() & 0xffffffffL;
                                                commentLength = source.b() & 0xffff;
                                                // eocdRecord holds the entry count, central
                                                // directory offset and comment length, which are
                                                // later read back through a and b.
                                                eocdRecord = new e5.d_2(eodEntryCount, cdFileOffset, commentLength);
                                                source.n(commentLength);
                                                break;
                                            }
                                        } finally {
                                            // The source is closed on every attempt, including the
                                            // one that breaks out with a match.
                                            source.close();
                                        }
                                        // Example: a 1000-byte file starts at 978 with the stop at
                                        // 0, so at most 979 offsets are tried before the failure.
                                        endCDRecordOffset--;
                                        if (endCDRecordOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // When a zip64 locator sits 20 bytes before the end record and
                                    // its signature matches, the zip64 record supplies the count
                                    // and offset. The comment length is kept.
                                    long zip64LocatorOffset = endCDRecordOffset - 20;
                                    // The test is strictly greater than 0, so an end record at
                                    // offset 20 or less skips the zip64 check and keeps the values
                                    // just read.
                                    if (zip64LocatorOffset > 0L) {
                                        d5.z_2 locator = n1.d_2.a(zipFile.n(zip64LocatorOffset));
                                        Throwable locatorException = null;
                                        try {
                                            if (locator.A() == 117853008) {
                                                // The reads follow the locator layout: the disk
                                                // holding the zip64 record, its 64-bit offset, then
                                                // the total disk count checked below.
                                                int zip64cdDiskCount = locator.A();
                                                long zip64eocdOffset = locator.h();
                                                // The locator must report exactly one disk, with the
                                                // central directory on disk 0.
                                                if (locator.A() != 1 || zip64cdDiskCount != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                d5.z_2 zip64eocdRecord = n1.d_2.a(zipFile.n(zip64eocdOffset));
                                                Throwable recordException = null;
                                                try {
                                                    int id = zip64eocdRecord.A();
                                                    // A wrong signature at the offset named by the
                                                    // locator is reported with both the expected and the
                                                    // actual value.
                                                    if (id != 101075792) {
                                                        // e5.b_2.c formats both the expected and the actual
                                                        // value for the message.
                                                        String format = "bad zip: expected " + e5.b_2.c(101075792);
                                                        String actualValue = e5.b_2.c(id);
                                                        throw new IOException(format + " but was " + actualValue);
                                                    }
                                                    // Twelve bytes are skipped to reach the disk fields;
                                                    // the two 64-bit counts, for this disk and in total,
                                                    // must then agree.
                                                    zip64eocdRecord.k(12L);
                                                    int diskNumber = zip64eocdRecord.A();
                                                    int diskWithCentralDir = zip64eocdRecord.A();
                                                    long zip64EntryCount = zip64eocdRecord.h();
                                                    if (zip64EntryCount != zip64eocdRecord.h() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Eight more bytes are skipped past the directory
                                                    // size, and the 64-bit central directory offset
                                                    // replaces the one from the end record.
                                                    zip64eocdRecord.k(8L);
                                                    long zip64cdOffset = zip64eocdRecord.h();
                                                    // The comment length from the end record is reused,
                                                    // because the zip64 record does not supply one.
                                                    eocdRecord = new e5.d_2(zip64EntryCount, zip64cdOffset, commentLength);
                                                } catch (Throwable th) {
                                                    // The failure is kept before it is rethrown so that
                                                    // the finally block can pass it to Y4.d_2.g along
                                                    // with the close.
                                                    recordException = th;
                                                    throw th;
                                                } finally {
                                                    Y4.d_2.g(zip64eocdRecord, recordException);
                                                }
                                            }
                                        } catch (Throwable th) {
                                            locatorException = th;
                                            throw th;
                                        } finally {
                                            Y4.d_2.g(locator, locatorException);
                                        }
                                    }
                                    // Reads the entries of the central directory
                                    long cdOffset = eocdRecord.b;
                                    ArrayList entries = new ArrayList<>();
                                    // The directory is read through one sequential source opened
                                    // at cdOffset, which is closed after the last entry or on
                                    // failure.
                                    d5.z_2 cdSource = n1.d_2.a(zipFile.n(cdOffset));
                                    Throwable cdException = null;
                                    try {
                                        long count = eocdRecord.a;
                                        for (long index = 0L; index < count; index++) {
                                            // Each call reads one directory record from cdSource
                                            // and leaves the source at the next one, so records
                                            // are read strictly in order.
                                            e5.g_2 zipEntry = e5.b_2.d(cdSource);
                                            // Every local header must start before the central
                                            // directory. An offset at or past it means the archive
                                            // is corrupt.
                                            if (zipEntry.g >= cdOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            d5.v_2 root = e5.f_2.e;
                                            // Only entries accepted by P2.e_2.g are kept.
                                            if (P2.e_2.g(zipEntry.a)) {
                                                entries.add(zipEntry);
                                            }
                                        }
                                    } catch (Throwable th) {
                                        cdException = th;
                                        throw th;
                                    } finally {
                                        Y4.d_2.g(cdSource, cdException);
                                    }
                                    // e5.b_2.b builds a LinkedHashMap from the kept entries; the
                                    // zip file system below is backed by that map and by the
                                    // archive's path.
                                    LinkedHashMap entriesByPath = e5.b_2.b(entries);
                                    zipFileSystem = new d5.I_2(zipFilePath, fileSystem, entriesByPath);
                                } catch (Throwable th) {
                                    originException = th;
                                    throw th;
                                } finally {
                                    // The zip file is closed on every path, and a failure raised
                                    // inside the block is passed along with it.
                                    Y4.d_2.g(zipFile, originException);
                                }
                                d5.v_2 root = e5.f_2.e;
                                // Each opened archive becomes a root at e5.f_2.e inside its own
                                // zip file system; a URL without '!', or one that does not start
                                // with jar:file:, adds nothing.
                                jarEntry = new k4.e_2(zipFileSystem, root);
                            }
                        }
                        if (jarEntry != null) {
                            fileEntries.add(jarEntry);
                        }
                    }
                    // Directory roots come before jar roots in the returned list.
                    ret = l4.i_2.V(dirs, fileEntries);
                    break;
                }
                case 11: {
                    // Kind 11 takes the statement's SQL text from k() and its owning database from
                    // a, cast to BrivolioDB.
                    final u.k_2 statement = (u.k_2) arg;
                    String sql = statement.k();
                    var db = (BrivolioDB) statement.a;
                    db.a();
                    // Access is refused while db.j holds a value and D().v() is false. This check
                    // runs after db.a() and before the statement's SQL is passed to n().
                    if (!db.f().D().v() && db.j.get() != null) {
                        throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
                    }
                    // The result of n() on the database's D() object is returned as is; nothing is
                    // cached here, so each call asks again.
                    ret = db.f().D().n(sql);
                    break;
                }
                default: {
                    // The default kind treats its argument as a z0.h configuration and builds an
                    // SQLiteOpenHelper from it.
                    z0.h configuration = (z0.h) arg;
                    if (Build.VERSION.SDK_INT >= 23) {
                        var str4 = configuration.i;
                    }
                    Context context = configuration.h;
                    // The callback's a field starts as null; the helper receives this callback
                    // together with context h, configuration.i and factory j.
                    var callback2 = new z0.d_2();
                    callback2.a = null;
                    var newDatabaseHelperCallback = callback2;
                    G.d_2 factory = configuration.j;
                    // Only the helper is created and returned; nothing in this branch opens the
                    // database.
                    SQLiteOpenHelper helper = new z0.g_2(context, configuration.i, newDatabaseHelperCallback, factory);
                    // Write-ahead logging follows configuration.l.
                    helper.setWriteAheadLoggingEnabled(configuration.l);
                    ret = helper;
                    break;
                }
