/*
 * Implements PreferenceStore over an encrypted SharedPreferences file named "vtvMainPrefs" and
 * saves every value as a JSON string. The constructor makes sure an AES-256 GCM master key exists
 * in the Android Keystore and registers Tink's deterministic and plain AEAD. It then prepares key
 * and value keysets, opens the encrypted preferences and builds a Gson with a DateTime adapter.
 * put and get then convert values through that Gson, relaxing StrictMode disk checks for each
 * call. Any failure during construction propagates unchanged.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.playback.DateTimeJsonAdapter;

public final class EncryptedPreferenceStore implements PreferenceStore {
    public final Gson gson;
    public final SharedPreferences sharedPreferences;

    public EncryptedPreferenceStore(Context context) {
        try {
            // Purposes value 3 is the combination the check below names as PURPOSE_ENCRYPT |
            // PURPOSE_DECRYPT.
            KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder(\n            Mas…ONE)\n            .build()");
            Context applicationContext = context.getApplicationContext();
            // These checks require the spec to use this alias, 256 bits, GCM only, encrypt and
            // decrypt purposes and NoPadding. They also reject per-operation user authentication;
            // a spec that differs throws IllegalArgumentException.
            if (!"_androidx_security_master_key_".equals(build.getKeystoreAlias())) {
                throw new IllegalArgumentException(new StringBuilder().append("KeyGenParamSpec's key alias does not match provided alias (").append("_androidx_security_master_key_").append(" vs ").append(build.getKeystoreAlias()).toString());
            }
            if (build.getKeySize() != 256) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid key size, want 256 bits got ").append(build.getKeySize()).append(" bits").toString());
            }
            if (!Arrays.equals(build.getBlockModes(), new String[]{"GCM"})) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid block mode, want GCM got ").append(Arrays.toString(build.getBlockModes())).toString());
            }
            if (build.getPurposes() != 3) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ").append(build.getPurposes()).toString());
            }
            if (!Arrays.equals(build.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid padding mode, want NoPadding got ").append(Arrays.toString(build.getEncryptionPaddings())).toString());
            }
            if (build.isUserAuthenticationRequired() && build.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            String keystoreAlias = build.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore needs no stream or password, so it is loaded with null.
            keyStore.load(null);
            // The key is generated only when the alias is absent; later runs reuse it, so values
            // written earlier remain decryptable.
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    keyGenerator.init(build);
                    keyGenerator.generateKey();
                } catch (ProviderException e) {
                    // Wraps the unchecked provider failure as a GeneralSecurityException, which
                    // the outer catch rethrows.
                    throw new GeneralSecurityException(e.getMessage(), e);
                }
            }
            String keystoreAlias2 = build.getKeystoreAlias();
            androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            // Tink primitives must be registered before keysets are read or getPrimitive is
            // called, otherwise those calls fail.
            com.google.crypto.tink.daead.AesSivKeyManager.register(true);
            com.google.crypto.tink.daead.DeterministicAeadWrapper.register();
            com.google.crypto.tink.aead.AeadConfig.register();
            Context applicationContext2 = context.getApplicationContext();

            com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder keyManagerBuilder = new com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder();
            // The template name comes from the enum constant, "AES256_SIV" for preference names.
            keyManagerBuilder.withKeyTemplate(com.google.crypto.tink.KeyTemplates.get(keyScheme.name()));
            // The name keyset is kept in the same "vtvMainPrefs" file under a reserved preference
            // name, encrypted by the Keystore key that the URI below points to.
            keyManagerBuilder.withSharedPref(applicationContext2, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "vtvMainPrefs");
            String keyUri = "android-keystore://" + keystoreAlias2;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyManagerBuilder.withMasterKeyUri(keyUri);
            com.google.crypto.tink.integration.android.AndroidKeysetManager build2 = keyManagerBuilder.build();
            com.google.crypto.tink.KeysetHandle keysetHandle;
            // The keyset handle is read while holding the manager's lock.
            synchronized (build2) {
                keysetHandle = build2.getKeysetHandle();
            }

            com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder valueManagerBuilder = new com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder();
            // Values use the "AES256_GCM" template and a separate reserved keyset entry in the
            // same file.
            valueManagerBuilder.withKeyTemplate(com.google.crypto.tink.KeyTemplates.get(valueScheme.name()));
            valueManagerBuilder.withSharedPref(applicationContext2, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "vtvMainPrefs");
            String valueUri = "android-keystore://" + keystoreAlias2;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueManagerBuilder.withMasterKeyUri(valueUri);
            com.google.crypto.tink.integration.android.AndroidKeysetManager build3 = valueManagerBuilder.build();
            com.google.crypto.tink.KeysetHandle keysetHandle2;
            synchronized (build3) {
                keysetHandle2 = build3.getKeysetHandle();
            }

            com.google.crypto.tink.DeterministicAead keyPrimitive = keysetHandle.getPrimitive(com.google.crypto.tink.DeterministicAead.class);
            com.google.crypto.tink.Aead valuePrimitive = keysetHandle2.getPrimitive(com.google.crypto.tink.Aead.class);
            SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("vtvMainPrefs", Context.MODE_PRIVATE);
            // This encrypted instance is the one that put and get use.
            this.sharedPreferences = androidx.security.crypto.EncryptedSharedPreferences.create("vtvMainPrefs", keystoreAlias2, applicationContext2, keyScheme, valueScheme);
            // DateTime values go through DateTimeJsonAdapter; other types use Gson's default
            // mapping.
            this.gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeJsonAdapter()).create();
        } catch (Throwable th) {
            // Writing throw keeps the compiler satisfied that the final fields are assigned on
            // every normal path, while rethrow itself throws the original throwable.
            throw rethrow(th);
        }
    }

    @Override // preferences.PreferenceStore
    public void put(String key, Object value) {
        // The returned policy is the one in force before both relaxations; it is restored after
        // the write is queued.
        StrictMode.ThreadPolicy allowAppDiskReads = StrictMode.allowThreadDiskReads();
        StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        // A null value deletes the key, so a later get returns null rather than a stored "null".
        if (value == null) {
            edit.remove(key);
        } else {
            edit.putString(key, this.gson.toJson(value));
        }
        // apply updates memory at once and writes to disk in the background.
        edit.apply();
        StrictMode.setThreadPolicy(allowAppDiskReads);
    }

    @Override // preferences.PreferenceStore
    public <T> T get(String str, Class<T> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        StrictMode.ThreadPolicy allowAppDiskReads = StrictMode.allowThreadDiskReads();
        StrictMode.allowThreadDiskWrites();
        // A missing key gives a null string, and Gson returns null for it. For example, after
        // put("lastChannelListIndex", 5) the stored "5" reads back as 5.
        Object fromJson = this.gson.fromJson(this.sharedPreferences.getString(str, null), type);
        StrictMode.setThreadPolicy(allowAppDiskReads);
        return (T) fromJson;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }
}
