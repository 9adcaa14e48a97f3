/*
 * Packs unrelated jobs into one class with three untyped slots, first, second and third, whose
 * contents depend on kind and on which constructor ran. Each method casts the slots to the types
 * it needs, so calling a method on a holder built for another job fails with ClassCastException.
 * The jobs include Glide image header sniffing and decoding from a rewindable stream (kind 3) or
 * file descriptor (kind 4), drawable transcoding, BouncyCastle CMS cipher setup and composite
 * signature checking (kind 16), lock-guarded drive-file observer sets, and reflective method
 * lookup and call. The observer methods rely on the default constructor branch having put a
 * ReentrantLock in first and sets in second and third.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.coroutines.DeviceUtils;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import backup.BackupErrorHandler;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import cmshelper.AlgorithmSets;
import cmshelper.EnvelopedHelper;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.home.FirstScannerCallback;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.api.services.drive.model.File;

import com.bumptech.glide.load.Options;


import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jcajce.util.JcaJceHelper;


import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.RuntimeOperatorException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import com.bumptech.glide.load.engine.Resource;

import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;

import org.bouncycastle.crypto.io.DigestOutputStream;
import org.bouncycastle.util.io.TeeOutputStream;

import callbacks.DriveFileListener;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import org.bouncycastle.asn1.misc.MiscObjectIdentifiers;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedGenerator;
import org.bouncycastle.operator.ContentVerifier;
import org.bouncycastle.operator.ContentVerifierProvider;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;

/**
 * Многоцелевой держатель трёх значений; назначение задаёт kind.
 */
public final class TypedHolder implements ResourceTranscoder, ContentVerifierProvider, ContentVerifier {
    /**
     * Only decodeBitmap and getImageType behave differently by kind: 3 means stream-based and any
     * other value means descriptor-based. getOutputStream and getDigest return second whatever
     * kind is.
     */
    public int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * The callback is held strongly but the layout only through a WeakReference, so this holder
     * does not keep the view alive; first stays null.
     */
    public TypedHolder(ConstraintLayout fabScannerInfo, FirstScannerCallback onScannerInfoVisibility) {
        kind = 1;
        second = onScannerInfoVisibility;
        third = new WeakReference<>(fabScannerInfo);
    }

    /**
     * Only a view that is currently VISIBLE is animated out, while INVISIBLE or GONE views are
     * left as they are; no field of the holder is used.
     */
    public static void showIfVisible(ConstraintLayout fabScannerInfo) {
        if (fabScannerInfo.getVisibility() == View.VISIBLE) {
            DeviceUtils.slideOut(fabScannerInfo);
        }
    }

    /**
     * A new provider is built from the certificate on every call, and an OperatorCreationException
     * from the build or the lookup passes through unchanged.
     */
    @Override
    public final ContentVerifier get(final AlgorithmIdentifier algorithmId) throws OperatorCreationException {
        // third is the verifier builder and second the certificate whose public key is used; the
        // builder sets up the Signature (or the composite and raw checks) for the algorithm.
        return ((JcaContentVerifierProviderBuilder) third).build((X509Certificate) second).get(algorithmId);
    }

    /**
     * Kind 16 checks a composite signature.
     */
    @Override
    public final AlgorithmIdentifier getAlgorithmIdentifier() {
        // The identifier carries only the composite OID and no parameters, whatever signatures
        // first holds.
        return new AlgorithmIdentifier(MiscObjectIdentifiers.id_alg_composite);
    }

    /**
     * encoded must be a DER sequence of bit strings in the same order as the Signature array in
     * first. Each non-null Signature checks the element at its index and null slots are skipped.
     * For example, [s0, null, s2] against a three-element sequence checks only elements 0 and 2,
     * and the result is true only if both pass.
     */
    @Override
    public final boolean verify(final byte[] encoded) {
        boolean failed = false;

        try {
            ASN1Sequence sigs = ASN1Sequence.getInstance(encoded);

            for (int i = 0; i != sigs.size(); i++) {
                // A mismatch sets failed instead of returning, so the remaining signatures are
                // still checked, and any single false check makes the whole result false.
                if (((Signature[]) first)[i] != null && !((Signature[]) first)[i].verify(ASN1BitString.getInstance(sigs.getObjectAt(i)).getBytes())) {
                    failed = true;
                }
            }
        } catch (SignatureException e) {
            // verify cannot declare checked exceptions, so a SignatureException is rethrown
            // wrapped in the unchecked RuntimeOperatorException.
            throw new RuntimeOperatorException("exception obtaining signature: " + e.getMessage(), e);
        }

        return !failed;
    }

    /**
     * first is the BitmapPool, second the transcoder for bitmap resources and third the transcoder
     * for GIF resources. A BitmapDrawable is unwrapped into a pooled BitmapResource before it goes
     * to second, a GifDrawable resource goes to third as is, and any other drawable yields null.
     */
    @Override
    public final Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();

        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) second).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) first), options);
        } else if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) third).transcode(toTranscode, options);
        } else {
            return null;
        }
    }

    @Override
    public final X509CertificateHolder getAssociatedCertificate() {
        return (X509CertificateHolder) first;
    }

    /**
     * Returns true unconditionally; getAssociatedCertificate returns first cast to
     * X509CertificateHolder.
     */
    @Override
    public final boolean hasAssociatedCertificate() {
        return true;
    }

    /**
     * Every branch returns second. For kind 16 this is the single signature stream or the tee
     * chain built by the composite constructor, so bytes written here reach every non-null
     * Signature. Kind 14 and the default cast to TeeOutputStream and fail if second is a plain
     * stream.
     */
    @Override
    public final OutputStream getOutputStream() {
        switch (kind) {
            case 14:
                return (TeeOutputStream) second;
            case 16:
                return (OutputStream) second;
            default:
                return (TeeOutputStream) second;
        }
    }

    /**
     * Kind 3 decodes from the buffered stream rewinder in first. Any other kind decodes from the
     * descriptor rewinder in third, which only the kind-4 constructor fills.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            case 3:
                InputStream is = ((InputStreamRewinder) first).rewindAndGet();
                // Resetting to the mark makes decoding start at the marked start of the data, not
                // where an earlier header read stopped.
                is.reset();
                return BitmapFactory.decodeStream(is, null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) third).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    public final void lockAndCheck() {
        ((ReentrantLock) first).lock();
        try {
            Iterator iter = ((Set) third).iterator();
            while (iter.hasNext()) {
                BackupErrorHandler.handle(iter.next());
                throw null;
            }
        } finally {
            ((ReentrantLock) first).unlock();
        }
    }

    /**
     * The lock in first keeps addObserver and removeObserver from running during delivery. A null
     * info sends nothing; otherwise each observer in second gets the same info and exception.
     */
    public final void notifyError(ScannerInfo info, Exception ex) {
        ((ReentrantLock) first).lock();
        try {
            if (info != null) {
                for (DriveFileListener observer : (Set<DriveFileListener>) second)
                    observer.onFailure(info, ex);
            }
        } finally {
            ((ReentrantLock) first).unlock();
        }
    }

    /**
     * Same locking and null rule as notifyError, but each observer gets onSuccess with the file.
     */
    public final void notifyComplete(ScannerInfo info, File file) {
        ((ReentrantLock) first).lock();
        try {
            if (info != null) {
                for (DriveFileListener observer : (Set<DriveFileListener>) second)
                    observer.onSuccess(info, file);
            }
        } finally {
            ((ReentrantLock) first).unlock();
        }
    }

    /**
     * Builds a decryption cipher (mode 2 is Cipher.DECRYPT_MODE) for the algorithm in the
     * AlgorithmIdentifier in first. The key comes from second and the cipher from the
     * EnvelopedHelper in third. With no parameters or an ASN.1 NULL, the cipher is initialised
     * with the key and at most a default IV; otherwise the encoded parameters are decoded into
     * AlgorithmParameters and passed to init.
     */
    public final Cipher createCipher()
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, CMSException {

        final Cipher cipher = ((EnvelopedHelper) third).createCipher(((AlgorithmIdentifier) first).getAlgorithm());
        String wrapAlg = ((AlgorithmIdentifier) first).getAlgorithm().getId();

        ASN1Encodable sParams = ((AlgorithmIdentifier) first).getParameters();

        if (sParams == null || sParams instanceof ASN1Null) {
            // For these four identifiers, an 8-byte IV of zeros is supplied because none was
            // encoded; every other algorithm gets only the key.
            if (wrapAlg.equals(CMSAlgorithm.DES_CBC.getId()) || wrapAlg.equals(CMSEnvelopedGenerator.DES_EDE3_CBC) || wrapAlg.equals("1.3.6.1.4.1.188.7.1.1.2") || wrapAlg.equals("1.2.840.113533.7.66.10")) {
                cipher.init(2, (Key) second, new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(2, (Key) second);
            }
        } else {
            try {
                ASN1ObjectIdentifier algorithm = ((AlgorithmIdentifier) first).getAlgorithm();
                // The JCA name from cipherNames is tried first. A name missing from the map, or
                // one the provider rejects, falls back to the dotted OID string.
                String cipherName = (String) EnvelopedHelper.cipherNames.get(algorithm);
                JcaJceHelper jcaHelper = ((EnvelopedHelper) third).jcaHelper;
                AlgorithmParameters eP;
                if (cipherName != null) {
                    try {
                        eP = jcaHelper.createAlgorithmParameters(cipherName);
                    } catch (NoSuchAlgorithmException e) {
                        // fall back to the OID itself
                        eP = jcaHelper.createAlgorithmParameters(algorithm.getId());
                    }
                } else {
                    eP = jcaHelper.createAlgorithmParameters(algorithm.getId());
                }
                HashSet algorithms = AlgorithmSets.algorithms;

                try {
                    // ASN.1 format is tried first. If that init throws anything, the
                    // default-format init is tried with the same bytes, and only an IOException
                    // from that second attempt becomes a CMSException.
                    eP.init(sParams.toASN1Primitive().getEncoded(), "ASN.1");
                } catch (Exception e) {
                    try {
                        eP.init(sParams.toASN1Primitive().getEncoded());
                    } catch (IOException encodingError) {
                        throw new CMSException("error encoding algorithm parameters.", encodingError);
                    }
                }

                cipher.init(2, (Key) second, eP);
            } catch (NoSuchAlgorithmException noAlgorithm) {
                // With no AlgorithmParameters implementation available, the DES, triple-DES,
                // literal-OID and three AES-CBC identifiers still work: sParams is read as an
                // octet string holding the IV. Any other algorithm rethrows.
                if (!wrapAlg.equals(CMSAlgorithm.DES_CBC.getId()) && !wrapAlg.equals(CMSEnvelopedGenerator.DES_EDE3_CBC) && !wrapAlg.equals("1.3.6.1.4.1.188.7.1.1.2") && !wrapAlg.equals(CMSEnvelopedGenerator.AES128_CBC) && !wrapAlg.equals(CMSEnvelopedGenerator.AES192_CBC) && !wrapAlg.equals(CMSEnvelopedGenerator.AES256_CBC)) {
                    throw noAlgorithm;
                }

                cipher.init(2, (Key) second, new IvParameterSpec(ASN1OctetString.getInstance(sParams).getOctets()));
            }
        }

        return cipher;
    }

    public final byte[] getDigest() {
        switch (kind) {
            case 14:
                // Both paths return the digest of what was written to the stream in second.
                return ((DigestOutputStream) second).getDigest();
            default:
                return ((DigestOutputStream) second).getDigest();
        }
    }

    /**
     * Kind 3 resets the rewound stream and passes the pool, the stream and the parsers to
     * DeviceUtils.getImageType. Other kinds try each parser in list order and return the first
     * answer that is not UNKNOWN. For example, with [p0, p1], p0 answering UNKNOWN and p1
     * answering PNG, the descriptor is read twice and PNG is returned; an empty list, or all
     * UNKNOWN, gives UNKNOWN.
     */
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 3:
                List parsers = (List) third;

                InputStream is = ((InputStreamRewinder) first).rewindAndGet();

                is.reset();

                return DeviceUtils.getImageType((ArrayPool) second, is, parsers);
            default:
                List parsers2 = (List) second;
                ParcelFileDescriptorRewinder fileDescriptor = (ParcelFileDescriptorRewinder) third;
                ArrayPool byteArrayPool = (ArrayPool) first;

                for (int i = 0, size = parsers2.size(); i < size; i++) {
                    ImageHeaderParser parser = (ImageHeaderParser) parsers2.get(i);
                    RecyclableBufferedInputStream isa = null;
                    ImageHeaderParser.ImageType ex;
                    try {
                        // Each parser gets its own stream, buffered from the pool in first, so
                        // bytes consumed by one parser do not shift the start for the next.
                        isa = new RecyclableBufferedInputStream(new FileInputStream(fileDescriptor.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        ex = parser.getType(isa);
                    } catch (Throwable t) {
                        // The failure path closes the stream and calls fileDescriptor.rewindAndGet() just as
                        // the success path does, then rethrows the original error. Close errors
                        // are swallowed so they cannot replace it.
                        if (isa != null) {
                            try {
                                isa.close();
                            } catch (IOException e) {}
                        }
                        fileDescriptor.rewindAndGet();
                        throw t;
                    }
                    try {
                        isa.close();
                    } catch (IOException e) {}

                    // Rewinding after closing puts the descriptor back at its start for the next
                    // parser or a later decode.
                    fileDescriptor.rewindAndGet();

                    if (ex != ImageHeaderParser.ImageType.UNKNOWN) {
                        return ex;
                    }
                }

                return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    // looks up a public method by name and parameter types whose return type fits the expected one
    public final Method findMethod(Class clazz) {
        // second is the method name, third the parameter types and first the required return type,
        // or null for any type. A null name, a missing method, a non-public one or an unfitting
        // return type gives null. For example, name "size", an empty type array and int.class
        // finds size() on an ArrayList.
        if ((String) second == null) {
            return null;
        } else {
            try {
                Method method = clazz.getMethod((String) second, (Class[]) third);
                // Bit 1 of the modifiers is Modifier.PUBLIC.
                if ((method.getModifiers() & 1) == 0) {
                    return null;
                } else if ((Class) first != null && !((Class) first).isAssignableFrom(method.getReturnType())) {
                    return null;
                } else {
                    return method;
                }
            } catch (NoSuchMethodException exc) {
            }
        }
        return null;
    }

    public final Object invokeMethod(Object object, Object... parameters) {
        // A missing method raises an AssertionError instead of being skipped. An
        // InvocationTargetException is rethrown as is, without being declared, through
        // sneakyThrow, so callers see the wrapper rather than the target's own exception.
        final Method method = findMethod(object.getClass());
        if (method == null) {
            throw new AssertionError(
                    "Method " + (String) second + " not supported for object " + object);
        }
        try {
            return method.invoke(object, parameters);
        } catch (IllegalAccessException e) {
            // should not happen, as method already verified
            AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
            error.initCause(e);
            throw error;
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
        }
    }

    public final void invokeVoid(Object object, Object... parameters) {
        try {
            // A missing method is skipped without error, and the return value of the call is
            // discarded. A RuntimeException thrown by the target propagates unwrapped.
            Method method = findMethod(object.getClass());
            if (method != null) {
                try {
                    method.invoke(object, parameters);
                } catch (IllegalAccessException exc) {
                    // inaccessible method is ignored
                }
            }
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }
            // other errors of the called method are wrapped in AssertionError
            final AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(e.getTargetException());
            throw error;
        }
    }


    /**
     * A null observer is ignored, and the set in second drops an observer already present; the
     * lock orders this against notifications.
     */
    public final void addObserver(DriveFileListener observer) {
        ((ReentrantLock) first).lock();
        if (observer != null) {
            ((Set) second).add(observer);
        }
        ((ReentrantLock) first).unlock();
    }

    /**
     * Removing an observer that is not in the set changes nothing.
     */
    public final void removeObserver(DriveFileListener observer) {
        ((ReentrantLock) first).lock();
        ((Set) second).remove(observer);
        ((ReentrantLock) first).unlock();
    }

    /**
     * Feeds all non-null Signatures from one output stream: the first non-null one gets a plain
     * stream and each later one is tee'd onto the chain in order. For example, [null, s1, null,
     * s3] yields Tee(stream(s1), stream(s3)). An empty array, or one holding only nulls, throws
     * OperatorCreationException.
     */
    public TypedHolder(JcaContentVerifierProviderBuilder builder, Signature[] signatures) throws OperatorCreationException {
        kind = 16;
        int index;

        this.third = builder;
        first = signatures;

        index = 0;

        while (index < signatures.length && signatures[index] == null) {
            ++index;
        }

        if (index == signatures.length) {
            throw new OperatorCreationException("no matching signature found in composite");
        }

        second = org.bouncycastle.jcajce.io.OutputStreamFactory.createStream(signatures[index]);

        for (index += 1; index != signatures.length; ++index) {
            if (signatures[index] != null) {
                second = new TeeOutputStream((OutputStream) second, org.bouncycastle.jcajce.io.OutputStreamFactory.createStream(signatures[index]));
            }
        }
    }

    /**
     * Stores kind and the three slots as given, without checks; the caller must pass objects
     * matching the casts the methods make for that kind.
     */
    public TypedHolder(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Same as the general constructor but with a different argument order: third comes first and
     * kind comes last.
     */
    public TypedHolder(Object third, org.bouncycastle.util.c_2 first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public TypedHolder(BackupErrorHandler handler) {
        // this(0) takes the default branch, giving a fresh ReentrantLock in first and empty
        // copy-on-write sets in second and third, the layout the observer methods need.
        this(0);
        this.kind = 0;
    }


    public TypedHolder(int kind) {
        this.kind = kind;

        // Kinds 9, 11 and 18 get their own fresh containers, and every other kind, including 0,
        // gets the lock-and-sets layout. Kind 18 leaves first and second null.
        switch (kind) {
            case 9:
                first = new Object();
                second = new ConcurrentHashMap();
                third = new ReferenceQueue<>();
                break;
            case 11:
                first = new ArrayList();
                second = null;
                third = null;
                break;
            case 18:
                third = new ExtensionsGenerator();
                break;
            default:
                first = new ReentrantLock();
                // Copy-on-write sets iterate over a snapshot, and their add ignores an element
                // already present.
                second = new CopyOnWriteArraySet();
                third = new CopyOnWriteArraySet();
                break;
        }
    }

    /**
     * Gives first the stream rewinder, second the pool and third the parsers, the layout the
     * kind-3 branches of decodeBitmap and getImageType read.
     */
    public TypedHolder(ArrayPool arrayPool, InputStream is, List parsers) {
        kind = 3;

        com.facebook.share.internal.d_2.d(arrayPool);
        second = arrayPool;
        com.facebook.share.internal.d_2.d(parsers);
        third = parsers;
        InputStreamRewinder fc = new InputStreamRewinder(is, arrayPool);
        first = fc;
    }

    public TypedHolder(Fragment first) {
        kind = 8;
        this.first = first;
    }

    /**
     * Gives first the pool, second the parsers and third the descriptor rewinder, the order the
     * non-3 branches of decodeBitmap and getImageType expect; the order differs from kind 3.
     */
    public TypedHolder(ParcelFileDescriptor parcel, List parsers, ArrayPool arrayPool) {
        kind = 4;
        com.facebook.share.internal.d_2.d(arrayPool);
        first = arrayPool;
        com.facebook.share.internal.d_2.d(parsers);
        second = parsers;
        ParcelFileDescriptorRewinder fc = new ParcelFileDescriptorRewinder(parcel);
        third = fc;
    }

    public TypedHolder(BigDecimal first, Currency second, Bundle third) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TypedHolder(ArrayList first, ArrayList second, ArrayList third) {
        kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchecked. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
