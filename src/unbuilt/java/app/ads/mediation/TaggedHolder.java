/*
 * Packs many unrelated roles into one class. Each constructor sets kind and stores that role's
 * objects in primary and secondary: ad listeners with their ad, a file channel with its lock, an
 * emoji edit helper, a bitmap pool with an encoder, a marker name with its store, or a Galois
 * field with a cache of generator polynomials. Methods cast primary and secondary to the types
 * their role expects and, except onFailedLoad, never read kind, so a method used on an instance
 * built for another role can fail at a cast. Reed-Solomon encoding runs from encodeReedSolomon
 * through getGeneratorPoly, which grows the cached polynomial list in secondary.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.load.EncodeStrategy;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import appcompat.Styleable;
import bitmap.BitmapResource;
import bitmappool.BitmapPool;
import blurring.Blur;
import blurring.BlurWrapper;
import callback.CallbackResult;
import codec.Decoder;
import codec.Transformer;
import collections.ArrayMap;
import config.AdConfig;
import counting.Counter;
import counting.CounterWrapper;
import emoji.EmojiEditTextHelper;
import encoding.EncodeOptions;
import encoding.ResourceEncoder;
import engine.Resource;
import reedsolomon.GenericGF;
import reedsolomon.GenericGFPoly;
import storage.FileStore;
import transform.BitmapTransformer;
import transform.BitmapTransformerWrapper;

/**
 * The ResourceEncoder methods delegate to secondary, so they assume the instance was built with a
 * BitmapPool and a ResourceEncoder.
 */
public class TaggedHolder implements Decoder, Transformer, ResourceEncoder {
    /**
     * Lazily created shared instance returned by getInstance, built with kind 0.
     */
    public static TaggedHolder instance;

    // Selects which role this instance plays; primary and secondary hold that role's state.
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 1. onFailedLoad routes this kind to the interstitial load callback.
     */
    public TaggedHolder(IInterstitialAdLoadListener listener, InterstitialAd interstitialAd) {
        this.kind = 1;
        this.primary = listener;
        this.secondary = interstitialAd;
    }

    public TaggedHolder(IInterstitialAdShowListener listener, InterstitialAd interstitialAd) {
        this.kind = 3;
        this.primary = listener;
        this.secondary = interstitialAd;
    }

    /**
     * Kind 2. onFailedLoad sends this kind, and every kind other than 1, to the rewarded load
     * callback.
     */
    public TaggedHolder(IRewardedAdLoadListener listener, RewardedAd rewardedAd) {
        this.kind = 2;
        this.primary = listener;
        this.secondary = rewardedAd;
    }

    public TaggedHolder(IRewardedAdShowListener listener, RewardedAd rewardedAd) {
        this.kind = 4;
        this.primary = listener;
        this.secondary = rewardedAd;
    }

    /**
     * Opens or creates the named file under the app's files directory and blocks until it holds an
     * exclusive lock on the whole file. It returns a kind 10 holder for releaseFileLock. Any
     * IOException, Error or OverlappingFileLockException is logged, whatever was already acquired
     * is undone, and null is returned, so callers must handle a null holder.
     */
    public static TaggedHolder acquireFileLock(Context context, String str) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(new File(context.getFilesDir(), str), "rw");
            fileChannel = raf.getChannel();
            fileLock = fileChannel.lock();
            return new TaggedHolder(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is still null if the failure happened before lock() returned. It is
            // released before the channel is closed, and errors during this cleanup are swallowed
            // so the original failure decides the result.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Kind 0 falls to the
     * default constructor branch, which sets up a HashSet and a ConcurrentHashMap.
     */
    public static synchronized TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }

    /**
     * Forwards a load failure together with the stored ad. Kind 1 goes to the interstitial
     * listener; any other kind is cast as the rewarded load listener.
     */
    public void onFailedLoad(LoadError loadError, String str) {
        switch (this.kind) {
            case 1:
                ((IInterstitialAdLoadListener) this.primary).onInterstitialFailedLoad((InterstitialAd) this.secondary, loadError, str);
                return;
            default:
                ((IRewardedAdLoadListener) this.primary).onRewardedFailedLoad((RewardedAd) this.secondary, loadError, str);
                return;
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    /**
     * Appends to the list held in primary, the kind 16 list. TextUtils.isEmpty is true for both
     * null and empty strings, so both are dropped.
     */
    public void add(String str) {
        if (!TextUtils.isEmpty(str)) {
            ((ArrayList<String>) this.primary).add(str);
        }
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        Resource res = (Resource) obj;
        return ((ResourceEncoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) res.get()).getBitmap(), (BitmapPool) this.primary), file, options);
    }

    // Extends the cached generator polynomials up to the requested degree.
    public GenericGFPoly getGeneratorPoly(int i) {
        // Entry d of the cache is the product of d factors with coefficients {1,
        // expTable[generatorBase + j - 1]} for j = 1..d, starting from the constant 1 seeded by
        // the GenericGF constructor. Missing degrees are built one factor at a time from the last
        // cached entry. For example, a request for degree 3 with only degree 0 cached multiplies
        // in three factors and appends entries 1, 2 and 3.
        if (i >= ((List<GenericGFPoly>) this.secondary).size()) {
            GenericGFPoly lastPoly = ((List<GenericGFPoly>) this.secondary).get(((List<GenericGFPoly>) this.secondary).size() - 1);
            for (int j = ((List<GenericGFPoly>) this.secondary).size(); j <= i; j++) {
                GenericGFPoly otherPoly = new GenericGFPoly((GenericGF) this.primary, new int[]{1, ((GenericGF) this.primary).expTable[(j - 1) + ((GenericGF) this.primary).generatorBase]});
                if (lastPoly.field.equals((GenericGF) this.primary)) {
                    // A zero operand makes the product the field's zero polynomial without
                    // multiplying.
                    if (lastPoly.isZero() || otherPoly.isZero()) {
                        lastPoly = lastPoly.field.zero;
                    } else {
                        int[] lastCoefficients = lastPoly.coefficients;
                        int numCoefficients = lastCoefficients.length;
                        int[] otherCoefficients = otherPoly.coefficients;
                        // Polynomials of lengths 3 and 2 give a product of length 4.
                        int productLength = (numCoefficients + otherCoefficients.length) - 1;
                        int[] product = new int[productLength];
                        for (int x = 0; x < numCoefficients; x++) {
                            int coefficient = lastCoefficients[x];
                            for (int y = 0; y < otherCoefficients.length; y++) {
                                // Schoolbook multiplication: each coefficient pair is multiplied
                                // in the field, and the terms landing on the same power are summed
                                // with XOR.
                                product[x + y] = product[x + y] ^ lastPoly.field.multiply(coefficient, otherCoefficients[y]);
                            }
                        }
                        lastPoly = new GenericGFPoly(lastPoly.field, product);
                    }
                    ((List<GenericGFPoly>) this.secondary).add(lastPoly);
                } else {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
            }
        }
        // Served from the cache. A negative degree throws IndexOutOfBoundsException.
        return ((List<GenericGFPoly>) this.secondary).get(i);
    }

    /**
     * Returns false if the marker already exists or if creation throws IOException; the exception
     * is logged with the marker name from primary.
     */
    public boolean createMarkerFile() {
        try {
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.primary), e);
            return false;
        }
    }

    // Writes the error correction codewords for the leading data codewords into the tail of the array.
    public void encodeReedSolomon(int[] toEncode, int i) {
        // i is the number of error correction codewords. Zero throws "No error correction bytes",
        // and an array whose length is at most i throws "No data bytes provided".
        if (i != 0) {
            int dataBytes = toEncode.length - i;
            if (dataBytes > 0) {
                GenericGFPoly generatorPoly = getGeneratorPoly(i);
                int[] infoCoefficients = new int[dataBytes];
                System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
                // Multiplying the data by x^i leaves room below it, so the remainder modulo the
                // generator fits exactly in the last i slots.
                GenericGFPoly poly = new GenericGFPoly((GenericGF) this.primary, infoCoefficients).multiplyByMonomial(i, 1);
                GenericGFPoly[] divisionResult;
                if (poly.field.equals(generatorPoly.field)) {
                    if (!generatorPoly.isZero()) {
                        GenericGFPoly poly2 = poly.field.zero;
                        GenericGFPoly[] quotientAndRemainder = new GenericGFPoly[2];
                        // This holds the generator's leading coefficient, not its degree. Its
                        // field inverse is read as expTable[size - logTable[c] - 1], and a zero
                        // coefficient throws ArithmeticException.
                        int generatorDegree = generatorPoly.getCoefficient(generatorPoly.getDegree());
                        GenericGF generatorField = poly.field;
                        if (generatorDegree != 0) {
                            int inverse = generatorField.expTable[generatorField.size - generatorField.logTable[generatorDegree] - 1];
                            GenericGFPoly remainderPoly = poly;
                            GenericGFPoly quotientPoly = poly2;
                            // Long division: each step scales the generator so its leading term
                            // cancels the remainder's leading term, and adds the matching monomial
                            // to the quotient. The loop stops once the remainder's degree is below
                            // the generator's degree or the remainder is zero.
                            while (remainderPoly.getDegree() >= generatorPoly.getDegree() && !remainderPoly.isZero()) {
                                int degreeDiff = remainderPoly.getDegree() - generatorPoly.getDegree();
                                int scale = poly.field.multiply(remainderPoly.getCoefficient(remainderPoly.getDegree()), inverse);
                                GenericGFPoly termPoly = generatorPoly.multiplyByMonomial(degreeDiff, scale);
                                GenericGF termField = poly.field;
                                if (degreeDiff >= 0) {
                                    GenericGFPoly monomial;
                                    if (scale == 0) {
                                        monomial = termField.zero;
                                    } else {
                                        // A coefficient array of length degreeDiff + 1 with scale
                                        // first represents scale times x^degreeDiff.
                                        int[] coefficients = new int[degreeDiff + 1];
                                        coefficients[0] = scale;
                                        monomial = new GenericGFPoly(termField, coefficients);
                                    }
                                    quotientPoly = quotientPoly.addOrSubtract(monomial);
                                    remainderPoly = remainderPoly.addOrSubtract(termPoly);
                                } else {
                                    throw new IllegalArgumentException();
                                }
                            }
                            quotientAndRemainder[0] = quotientPoly;
                            quotientAndRemainder[1] = remainderPoly;
                            divisionResult = quotientAndRemainder;
                        } else {
                            throw new ArithmeticException();
                        }
                    } else {
                        throw new IllegalArgumentException("Divide by 0");
                    }
                } else {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] remainderCoefficients = divisionResult[1].coefficients;
                // The remainder has fewer than i coefficients when its high terms vanish. For
                // example, with i = 4 and a 3-coefficient remainder, one 0 is written at
                // toEncode[dataBytes] and the remainder fills the next three slots.
                int numZeroCoefficients = i - remainderCoefficients.length;
                for (int j = 0; j < numZeroCoefficients; j++) {
                    toEncode[dataBytes + j] = 0;
                }
                System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    /**
     * A NumberKeyListener is returned unchanged; any other listener is wrapped by the emoji
     * helper.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((EmojiEditTextHelper) this.secondary).helper.getKeyListener(keyListener);
    }

    /**
     * Resolves the marker name in primary through the FileStore in secondary; createMarkerFile
     * creates this file.
     */
    public File getMarkerFile() {
        return ((FileStore) this.secondary).getFile((String) this.primary);
    }

    /**
     * Secondary is null unless assigned, as in kind 6. In that case the classifier comes from the
     * TextClassificationManager system service, or NO_OP when that service is unavailable.
     */
    public TextClassifier getTextClassifier() {
        if (((TextClassifier) this.secondary) == null) {
            TextClassificationManager tcm = ((TextView) this.primary).getContext().getSystemService(TextClassificationManager.class);
            if (tcm != null) {
                return tcm.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) this.secondary;
    }

    /**
     * Reads one boolean from the AppCompatTextView styleable with a default of true. The
     * TypedArray is recycled in finally even if reading throws, and the value is then applied
     * through the emoji helper.
     */
    public void loadEnabledAttribute(AttributeSet attributeSet, int i) {
        boolean z = true;
        TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, Styleable.AppCompatTextView, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper emojiHelper = (EmojiEditTextHelper) this.secondary;
        // A null connection is passed back as null without involving the helper.
        return inputConnection == null ? null : emojiHelper.helper.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void releaseFileLock() {
        // Releases the lock before closing its channel. An IOException from either step is logged
        // and not rethrown, so callers cannot tell the release failed.
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public void setEnabled(boolean z) {
        ((EmojiEditTextHelper) this.secondary).helper.setEnabled(z);
    }

    public void setJson(JSONObject obj) {
        // Overwrites secondary whatever kind the instance has.
        this.secondary = obj;
    }

    /**
     * Kind 12. The cache is seeded with the constant polynomial 1 at degree 0, which
     * getGeneratorPoly needs because it always extends from the last cached entry.
     */
    public TaggedHolder(GenericGF field) {
        this.kind = 12;
        this.primary = field;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new GenericGFPoly(field, new int[]{1}));
    }

    /**
     * Kind 9: the marker file name and the store that resolves it.
     */
    public TaggedHolder(String str, FileStore fileStore) {
        this.kind = 9;
        this.primary = str;
        this.secondary = fileStore;
    }

    /**
     * Kind 5. The emoji helper is created here for the given EditText and kept in secondary for
     * the key listener, input connection and enabled calls.
     */
    public TaggedHolder(EditText editText) {
        this.kind = 5;
        this.primary = editText;
        this.secondary = new EmojiEditTextHelper(editText, false);
    }

    /**
     * Kind 6. Secondary stays null, so getTextClassifier falls back to the system classifier.
     */
    public TaggedHolder(TextView textView) {
        this.kind = 6;
        this.primary = textView;
    }

    public TaggedHolder(CallbackResult result) {
        this.kind = 11;
        // Kind 11. The map is wrapped so that each individual map call is synchronized.
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = result;
    }

    public TaggedHolder(FileChannel fileChannel, FileLock fileLock) {
        this.kind = 10;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    public TaggedHolder(BitmapPool bitmapPool, ResourceEncoder encoder) {
        this.kind = 7;
        this.primary = bitmapPool;
        this.secondary = encoder;
    }

    public TaggedHolder(Paint paint, AdConfig config) {
        this.kind = 17;
        this.primary = paint;
        this.secondary = config;
    }

    /**
     * Kinds 8 and 13 to 16 build their own objects; any other value, including 0 from getInstance,
     * gets a HashSet and a ConcurrentHashMap.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.primary = new AtomicReference();
                this.secondary = new ArrayMap();
                return;
            // Kinds 13 to 15 each keep an object in primary and a wrapper around that same object
            // in secondary.
            case 13:
                Counter counter = new Counter();
                this.primary = counter;
                this.secondary = new CounterWrapper(counter);
                return;
            case 14:
                BitmapTransformer transformer = new BitmapTransformer();
                this.primary = transformer;
                this.secondary = new BitmapTransformerWrapper(transformer);
                return;
            case 15:
                Blur blur = new Blur();
                this.primary = blur;
                this.secondary = new BlurWrapper(blur);
                return;
            case 16:
                // Kind 16 is the string list that add appends to; secondary stays null.
                this.primary = new ArrayList();
                this.secondary = null;
                return;
            default:
                this.primary = new HashSet();
                this.secondary = new ConcurrentHashMap();
                return;
        }
    }
}
