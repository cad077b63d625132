/*
 * Static wrapper around the native IXVAREXCore that switches it between several keyboard input
 * modes and handwriting, registers bundled dictionary assets, and keeps the user dictionary as a
 * file in the app's data directory. The five keyboard init methods share one order: store the
 * Context, set inputMode and imeType, deinit the core, add any dictionary bytes, add the user
 * dictionary through loadUserDb, then call init and, only on success, send startup keys. The
 * static engineVersion, inputMode, imeType and appContext are shared by every method: they choose
 * asset folders, data slots, user dictionary file names and how compositions are formatted. For
 * that reason an init method or bindApplication must run before saveUserDb or deleteUserDbFiles.
 */
package app.ixvarex.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;

import com.dwengine.hw.IXVAREXCore;
import com.dwengine.hw.IXVAREXListener;

import java.io.File;
import java.util.ArrayList;

import keyboard.popup.AssetReader;
import keyboard.popup.FileHelper;

/**
 * 引擎 IXVAREXCore 的静态封装：初始化各输入方式、载入词库数据并读写用户词库。
 */
public final class IxvarexEngine {

    /**
     * Read once when the class loads; the branches on 1, 3 and 5 below pick folders, slots and
     * file names from it, and other values get defaults or no action.
     */
    public static final int engineVersion = IXVAREXCore.getEngineVersion();

    // 输入方式：1 拼音，2 笔画，3 五笔，4 仓颉，11 本地化语言
    public static int inputMode = 0;
    /**
     * Passed to init as the first argument: 8 for the modes set up here, or the caller's value in
     * initLocalized; on version 5 it also picks the user dictionary file.
     */
    public static int imeType = 8;

    private static String dataPath = null;
    /**
     * Set by every init method and bindApplication; loadUserDb, saveUserDb and deleteUserDbFiles
     * dereference it to build the data path.
     */
    private static Context appContext = null;
    private static IXVAREXListener listener = new IXVAREXListener();

    private IxvarexEngine() {
    }

    // ==================== 回调设置 ====================
    public static void setCallback(IXVAREXListener.EWEQwQWeW callback) {
        // The shared listener is registered with the core again on each call and then given the
        // callback.
        if (listener != null) {
            IXVAREXCore.setListener(listener);
            listener.ewEwqe(callback);
        }
    }

    /**
     * Mode 2 with imeType 8; unlike initCangjie and initWubi it adds no dictionary bytes itself,
     * only the user dictionary.
     */
    public static boolean initBasic(Context context) {
        appContext = context;
        inputMode = 2;
        imeType = 8;

        IXVAREXCore.deinit();
        loadUserDb(imeType, inputMode);
        // Passes 9 in the place where initPinyin passes its keyboard value and the other Chinese
        // modes pass 26.
        int r = IXVAREXCore.init(8, 9,
                2);
        if (r == 0) {
            IXVAREXCore.processKey(154, 0, 0);
            IXVAREXCore.processKey(150, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * True only when there is at least one candidate and the input string is null or empty: count
     * 3 with empty input gives true, count 3 with input "ab" or count 0 gives false.
     */
    public static boolean hasCandidatesWithoutInput() {
        int cnt = IXVAREXCore.getCandCount();
        if (cnt > 0) {
            char[] is = IXVAREXCore.getInputString();
            if (is == null || is.length == 0) {
                return true;
            }
        }
        return false;
    }

    public static void clearInput() {
        IXVAREXCore.dataClear();
    }

    /**
     * Null from the core stays null, so callers must check.
     */
    public static String getInputString() {
        char[] is = IXVAREXCore.getInputString();
        if (is != null) {
            return String.valueOf(is, 0, is.length);
        }
        return null;
    }

    /**
     * Both extra arguments are 0; true means the core returned 0.
     */
    public static boolean sendKey(int code) {
        int r = IXVAREXCore.processKey(code, 0, 0);
        return r == 0;
    }

    /**
     * Mode 4 with imeType 8. Only version 5 adds data here, cj.data at slot 4; other versions
     * reach init without it. Version 1 has no user dictionary file for mode 4, so loadUserDb adds
     * an empty user slot.
     */
    public static boolean initCangjie(Context context) {
        appContext = context;
        inputMode = 4;
        imeType = 8;

        IXVAREXCore.deinit();

        AssetManager assetManager = context.getAssets();
        if (engineVersion == 5) {
            String cjAssetPath = "enterprise/cj.data";
            byte[] dicData = AssetReader.readBytes(assetManager, cjAssetPath);
            IXVAREXCore.dataAdd(4, dicData);
        }
        loadUserDb(imeType, inputMode);
        int r = IXVAREXCore.init(imeType, 26, inputMode);
        if (r == 0) {
            // These startup keys pass 1 as the last argument, as in initWubi; the other modes pass
            // 0 for them.
            IXVAREXCore.processKey(154, 0, 1);
            IXVAREXCore.processKey(150, 0, 1);
            return true;
        }
        return false;
    }

    public static boolean initLocalized(Context context, int imeType1) {
        AssetManager assetManager = context.getAssets();
        appContext = context;
        inputMode = 11;
        imeType = imeType1;

        IXVAREXCore.deinit();

        int dataType;
        String assetPath;
        // Version 1 uses slot 4 under practical and version 5 slot 6 under enterprise, the same
        // slots loadDataFiles gives en.data. Any other version returns false after deinit, leaving
        // the engine released.
        if (engineVersion == 1) {
            dataType = 4;
            assetPath = "practical";
        } else if (engineVersion == 5) {
            dataType = 6;
            assetPath = "enterprise";
        } else {
            return false;
        }
        // Only the seven listed values add a dictionary, e.g. 37 on version 5 reads
        // enterprise/pt.data into slot 6; any other value still reaches init with no language
        // data. The local dataPath shadows the static field and leaves it unchanged.
        if (imeType1 == 13) {
            String dataPath = assetPath + "/en.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 37) {
            String dataPath = assetPath + "/pt.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 3) {
            String dataPath = assetPath + "/arabic.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 16) {
            String dataPath = assetPath + "/foreign_farsi.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 33) {
            String dataPath = assetPath + "/foreign_malaysian.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 47) {
            String dataPath = assetPath + "/foreign_thai.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        } else if (imeType1 == 53) {
            String dataPath = assetPath + "/foreign_vietnamese.data";
            byte[] dicData = AssetReader.readBytes(assetManager, dataPath);
            IXVAREXCore.dataAdd(dataType, dicData);
        }
        // On version 5, imeType 3 maps to userDBV5_ar.bin, 37 to userDBV5_pt.bin and the rest to
        // userDBV5.bin; on version 1 mode 11 has no file.
        loadUserDb(imeType, inputMode);
        int r = IXVAREXCore.init(imeType1, 26,
                11);
        if (r == 0) {
            IXVAREXCore.setOption(22,
                    1);
            IXVAREXCore.processKey(154, 0, 0);
            IXVAREXCore.processKey(150, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * inputMode and imeType keep their values; only the core is reset.
     */
    public static void resetEngine() {
        IXVAREXCore.reset();
        dataPath = null;
    }

    /**
     * Adds the saved user dictionary at the version's user slot: 6 on version 1, 8 on version 3, 7
     * on version 5. With no file name or when readFile returns null, the same slot gets null;
     * other versions add nothing.
     */
    private static void loadUserDb(int imeType, int inputMode) {
        String userDbFileName = getUserDbFileName(imeType, inputMode);
        if (userDbFileName != null) {
            String fullPath = "/data/data/"
                    + appContext.getApplicationInfo().packageName + "/"
                    + userDbFileName;
            byte[] userDbData = FileHelper.readFile(fullPath);
            if (userDbData != null) {
                if (engineVersion == 1) {
                    IXVAREXCore.dataAdd(6,
                            userDbData);
                } else if (engineVersion == 3) {
                    IXVAREXCore.dataAdd(8, userDbData);
                } else if (engineVersion == 5) {
                    IXVAREXCore.dataAdd(7, userDbData);
                }
                // Returning here keeps the null fallback below from being added after the loaded
                // bytes.
                return;
            }
        }

        if (engineVersion == 1) {
            IXVAREXCore.dataAdd(6, null);
        } else if (engineVersion == 3) {
            IXVAREXCore.dataAdd(8, null);
        } else if (engineVersion == 5) {
            IXVAREXCore.dataAdd(7, null);
        }
    }

    public static int getCandAttribute(int index) {
        return IXVAREXCore.getCandAttr(index, 1701869940);
    }

    /**
     * True when the core's binding call returns 0.
     */
    public static boolean bindApplication(Context context) {
        appContext = context;
        return IXVAREXCore.appBinding(context) == 0;
    }

    public static int recognizeHandwriting(short[] points, int pointCount, int option) {
        return IXVAREXCore.hwRecognize(points);
    }

    /**
     * Adds one fixed entry if it is missing. The existence check treats any nonzero result as
     * present, while the add treats 0 as success, so true means found or just added.
     */
    public static boolean ensureUserDictionary() {
        boolean result = IXVAREXCore.userDBItemExisted(
                7566691,
                "\u591a\u6587\u8f93\u5165\u6cd5".toCharArray(),  //多文输入法
                "ixvarex".toCharArray()) != 0;
        if (!result) {
            result = IXVAREXCore.userDBAdd(
                    7566691,
                    "\u591a\u6587\u8f93\u5165\u6cd5".toCharArray(), 
                    "ixvarex".toCharArray()) == 0;
        }
        return result;
    }

    /**
     * Any nonzero result counts as ready; getCommittedText checks this first.
     */
    public static boolean isCommitReady() {
        return IXVAREXCore.isCanCommit() != 0;
    }

    /**
     * Releases both the keyboard core and the handwriting part that initHandwriting sets up.
     */
    public static void releaseAll() {
        IXVAREXCore.deinit();
        IXVAREXCore.hwDeinit();
    }

    public static String getSyllableString(int index) {
        char[] is = IXVAREXCore.getSyllableString(index);
        if (is != null) {
             return String.valueOf(is, 0, is.length);
         }
         return null;
    }

    /**
     * Version 5 keeps _ar and _pt files only in mode 11; version 3 uses one file for all modes;
     * other versions name a file per mode 1, 2 or 3 with the version appended and return null
     * otherwise. Version 1 in mode 2 gives userSK_V1.bin, in mode 4 null.
     */
    private static String getUserDbFileName(int imeType, int inputMode) {
        String fileName;
        if (engineVersion == 5) {
            if (inputMode == 11) {
                if (imeType == 3) {
                    fileName = "userDBV5_ar.bin";
                } else if (imeType == 37) {
                    fileName = "userDBV5_pt.bin";
                } else {
                    fileName = "userDBV5.bin";
                }
            } else {
                fileName = "userDBV5.bin";
            }
        } else if (engineVersion == 3) {
            fileName = "userDBV3.bin";
        } else {
            if (inputMode == 1) {
                fileName = "userPY_V" + engineVersion + ".bin";
            } else if (inputMode == 2) {
                fileName = "userSK_V" + engineVersion + ".bin";
            } else if (inputMode == 3) {
                fileName = "userWB_V" + engineVersion + ".bin";
            } else {
                fileName = null;
            }
        }
        return fileName;
    }

    /**
     * Returns a new list each call, empty in any mode other than 1; priority goes to both the
     * count and the info query.
     */
    public static ArrayList<IxvarexEngine.CorrectionInfo> getCompCorrections(int priority) {
         ArrayList<CorrectionInfo> corrections = new ArrayList<CorrectionInfo>();
 
         if (inputMode == 1) {
             int correctCount = IXVAREXCore.getCompCorrectCount(priority);
             for (int i = 0; i < correctCount; i++) {
                 int correctInfo = IXVAREXCore.getCompCorrectInfo(priority, i);
                  CorrectionInfo info = new CorrectionInfo();
                 info.srcIndex = correctInfo & 0xff;
                 // The offset is everything from bit 8 up, but the 0xff mask keeps only source
                 // plus bits 8-15. Example: 0x020103 gives source 3, offset 0x201, destination (3
                 // + 513) & 0xff = 4, flag 2.
                 int destOffset = correctInfo >> 8;
                 info.dstIndex = (info.srcIndex + destOffset) & 0xff;
                 info.flag = (correctInfo >> 16) & 0xff;
                 corrections.add(info);
             }
         }
         return corrections;
     }

    /**
     * Unpacked form of one correction from getCompCorrections; each field holds 0 to 255.
     */
    public static class CorrectionInfo {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_SINGLE = 1;
        public static final int TYPE_DOUBLE = 2;
        public static final int TYPE_TRIPLE = 3;
        public static final int TYPE_QUAD = 4;

        public int srcIndex;
        public int dstIndex;
        public int flag;
    }

     /**
      * Registers each bundled file for the running version from its own folder, with slots that
      * differ per version: en.data goes to slot 4 on version 1, 7 on version 3, 6 on version 5.
      * Version 5 leaves slot 4 free for initCangjie and initWubi; other versions add nothing.
      */
     public static void loadDataFiles(Context context) {
         AssetManager assetManager = context.getAssets();
 
         if (engineVersion == 1) {
             IXVAREXCore.dataAdd(0,
                     AssetReader.readBytes(assetManager, "practical/hw.data"));
             IXVAREXCore.dataAdd(1,
                     AssetReader.readBytes(assetManager, "practical/py.data"));
              IXVAREXCore.dataAdd(2,
                      AssetReader.readBytes(assetManager, "practical/sk.data"));
              IXVAREXCore.dataAdd(3,
                      AssetReader.readBytes(assetManager, "practical/wb.data"));
              IXVAREXCore.dataAdd(4,
                      AssetReader.readBytes(assetManager, "practical/en.data"));
        }
        if (engineVersion == 3) {
            IXVAREXCore.dataAdd(0,
                    AssetReader.readBytes(assetManager, "professional/hw.data"));
            IXVAREXCore.dataAdd(1,
                    AssetReader.readBytes(assetManager, "professional/md.data"));
             IXVAREXCore.dataAdd(2,
                     AssetReader.readBytes(assetManager, "professional/py.data"));
              IXVAREXCore.dataAdd(3,
                      AssetReader.readBytes(assetManager, "professional/sk.data"));
              IXVAREXCore.dataAdd(4,
                     AssetReader.readBytes(assetManager, "professional/wb.data"));
             IXVAREXCore.dataAdd(5,
                    AssetReader.readBytes(assetManager, "professional/wl.data"));
            IXVAREXCore.dataAdd(6,
                  AssetReader.readBytes(assetManager, "professional/as.data"));
            IXVAREXCore.dataAdd(7,
                  AssetReader.readBytes(assetManager, "professional/en.data"));
        }
        if (engineVersion == 5) {
            IXVAREXCore.dataAdd(0,
                    AssetReader.readBytes(assetManager, "enterprise/hw.data"));
            IXVAREXCore.dataAdd(1,
                    AssetReader.readBytes(assetManager, "enterprise/md.data"));
            IXVAREXCore.dataAdd(2,
                    AssetReader.readBytes(assetManager, "enterprise/py.data"));
            IXVAREXCore.dataAdd(3,
                    AssetReader.readBytes(assetManager, "enterprise/sl.data"));
            IXVAREXCore.dataAdd(5,
                    AssetReader.readBytes(assetManager, "enterprise/sk.data"));
             IXVAREXCore.dataAdd(6,
                     AssetReader.readBytes(assetManager, "enterprise/en.data"));
             IXVAREXCore.dataAdd(31,
                     AssetReader.readBytes(assetManager, "enterprise/cell_1.data"));
             IXVAREXCore.dataAdd(32,
                     AssetReader.readBytes(assetManager, "enterprise/cell_bq.data"));
             IXVAREXCore.dataAdd(33,
                     AssetReader.readBytes(assetManager, "enterprise/cell_ext.data"));
         }
     }

    /**
     * Only the upper bound is checked; each accepted candidate writes the user dictionary file at
     * once.
     */
    public static void selectCandidate(int cand) {
        if (cand < getCandidateCount()) {
            IXVAREXCore.setCandSelect(cand);
            saveUserDb();  
        }
    }

    /**
     * On version 5 removes all three V5 files, on version 3 the V3 file, otherwise the three
     * per-mode V1 files.
     */
    public static void deleteUserDbFiles() {
        String storePath = "/data/data/"
                + appContext.getApplicationInfo().packageName + "/";
        if (engineVersion == 5) {
            FileHelper.deleteFile(new File(storePath
                            + "userDBV5.bin"));
            FileHelper.deleteFile(new File(
                            storePath + "userDBV5_ar.bin"));
            FileHelper.deleteFile(new File(
                            storePath + "userDBV5_pt.bin"));
        } else if (engineVersion == 3) {
            FileHelper.deleteFile(new File(storePath
                            + "userDBV3.bin"));
        } else {
            FileHelper.deleteFile(new File(storePath
                    + "userPY_V1.bin"));
            FileHelper.deleteFile(new File(storePath
                    + "userSK_V1.bin"));
            FileHelper.deleteFile(new File(storePath
                    + "userWB_V1.bin"));
        }
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * True when deinit returns 0; unlike releaseAll, handwriting is left running.
     */
    public static boolean deinit() {
        int r = IXVAREXCore.deinit();
        return r == 0;
    }

    public static boolean hasInput() {
        char[] is = IXVAREXCore.getInputString();
        return is != null && is.length > 0;
    }

    /**
     * Mode 1 with imeType 8; any keyboardType other than 26 is sent as 9, so 12 becomes 9 and 26
     * stays 26.
     */
    public static boolean initPinyin(Context context, int keyboardType) {
        appContext = context;
        inputMode = 1;
        imeType = 8;

        IXVAREXCore.deinit();
        loadUserDb(imeType, inputMode);
        int r = IXVAREXCore.init(8,
                keyboardType != 26 ? 9
                        : 26, 1);
        if (r == 0) {
            // The fuzzy mask and options are set only after a successful init, followed by the two
            // shared startup keys and a third key.
            IXVAREXCore.setPYFuzzy(0x387);  
            IXVAREXCore.setOption(7, 1);
            IXVAREXCore.setOption(8, 1);
            IXVAREXCore.setOption(19, 1);
            IXVAREXCore.setOption(14, 1);
            IXVAREXCore.setOption(16, 1);
            IXVAREXCore.processKey(154, 0, 0);
            IXVAREXCore.processKey(150, 0, 0);
            IXVAREXCore.processKey(158, 0, 1);
            return true;
        }
        return false;
    }

    /**
     * Restarts only the handwriting recognizer and leaves inputMode and imeType as they were.
     * layout is passed, as option 11, only on version 5.
     */
    public static boolean initHandwriting(Context context, int layout) {
        appContext = context;
        IXVAREXCore.hwDeinit();
        int r = IXVAREXCore.hwInit(0);
        if (r == 0) {
            IXVAREXCore.hwSetOption(0, 10);
            IXVAREXCore.hwSetOption(6, 1);
            IXVAREXCore.hwSetOption(1, 1);
            IXVAREXCore.hwSetOption(3, 1);
            IXVAREXCore.hwSetOption(2, 1);
            if (engineVersion == 5) {
                IXVAREXCore
                        .hwSetOption(11,
                                layout);
                IXVAREXCore.hwSetOption(8,
                        1);
                IXVAREXCore.hwSetOption(7,
                        1);
            }
            return true;
        }
        return false;
    }

    /**
     * Null when there is no composition. Mode 1 returns the formatted pinyin for priority, falling
     * back to the raw string when that is null; mode 2 turns each digit 1 to 5 into a fixed CJK
     * character, so "13" becomes two characters; other modes return the raw string.
     */
    public static String getComposition(int priority) {
        char[] is = IXVAREXCore.getCompString();
        if (is != null) {
            if (inputMode == 1) {
                char[] formatPinyin = IXVAREXCore.getFormatPinyin(priority);
                if (formatPinyin != null) {
                    return String.valueOf(formatPinyin, 0, formatPinyin.length);
                }
            } else if (inputMode == 2) {
                return String.valueOf(is, 0, is.length)
                        .replace("1", "\u4e00")  
                        .replace("2", "\u4e28")  
                        .replace("3", "\u4e3f")  
                        .replace("4", "\u4e36")  
                        .replace("5", "\u4e5b");  
            }
            return String.valueOf(is, 0, is.length);
        }
        return null;
    }

    /**
     * Writes the core's user dictionary copy to the file for the current mode and type, e.g.
     * userDBV5_pt.bin for version 5, mode 11, imeType 37. False when no name applies or the core
     * returns null.
     */
    public static boolean saveUserDb() {
        String fileName = getUserDbFileName(imeType, inputMode);
        if (fileName != null) {
            String path = "/data/data/"
                    + appContext.getApplicationInfo().packageName + "/";
            byte[] data = IXVAREXCore.userDBCopy();
            if (data != null) {
                FileHelper.writeFile(path + fileName, data);
                return true;
            }
        }
        return false;
    }

    public static int getCandidateCount() {
        return IXVAREXCore.getCandCount();
    }

    public static String getCandidate(int index) {
        char[] is = IXVAREXCore.getCandString(index);
        if (is != null) {
            return String.valueOf(is, 0, is.length);
        }
        return null;
    }

    /**
     * x is the low 16 bits and y the next 16; 0x00050002 gives x 2, y 5.
     */
    public static Point getSelectedSyllableRange() {
        Point point = new Point();
        int syllableSelectedInfo = IXVAREXCore.getSyllableSelectedInfo();
        point.x = syllableSelectedInfo & 0xffff;
        point.y = (syllableSelectedInfo >> 16) & 0xffff;
        return point;
    }

    /**
     * Imports a fixed list of three names separated by commas; a count of 0 to 2 gives false.
     */
    public static boolean importContacts() {
        String contacts = "\u5468\u53d1\u798f,\u674e\u76f8\u60f3,\u9879\u6b4c\u4ed9";  //周发福 李相想 项歌仙
        int count = IXVAREXCore.userDBImportContacts(contacts.toCharArray(), ",".toCharArray());
        return count == 3;
    }

    /**
     * Mode 3 with imeType 8; wb.data is added at slot 3 on version 1 and slot 4 on version 5, and
     * version 3 adds none here.
     */
    public static boolean initWubi(Context context) {
        appContext = context;
        inputMode = 3;
        imeType = 8;

        IXVAREXCore.deinit();

        AssetManager assetManager = context.getAssets();
        if (engineVersion == 1) {
            IXVAREXCore.dataAdd(3,
                    AssetReader.readBytes(assetManager, "practical/wb.data"));
        }
        if (engineVersion == 5) {
            IXVAREXCore.dataAdd(4,
                    AssetReader.readBytes(assetManager, "enterprise/wb.data"));
        }
        loadUserDb(imeType, inputMode);
        int r = IXVAREXCore.init(imeType, 26,
                inputMode);
        if (r == 0) {
            IXVAREXCore.processKey(154, 0, 1);
            IXVAREXCore.processKey(150, 0, 1);
            return true;
        }
        return false;
    }

    /**
     * Same upper-bound check as selectCandidate, but nothing is saved.
     */
    public static void selectSyllable(int syllable) {
        if (syllable < getSyllableCount()) {
            IXVAREXCore.setSyllableSelect(syllable);
        }
    }

    public static int getSyllableCount() {
        return IXVAREXCore.getSyllableCount();
    }

    /**
     * Reads the commit string only when isCommitReady is true and trims leading and trailing
     * whitespace; null otherwise.
     */
    public static String getCommittedText() {
        if (isCommitReady()) {
            char[] is = IXVAREXCore.getCommitString();
            return String.valueOf(is, 0, is.length).trim();
        }
        return null;
    }
}
