/*
 * Builds a Retrofit client whose every request is rewritten to one signed URL and carries
 * signature headers. buildRetrofitInstance first computes the signed URL (target path, a hashed
 * random nonce, then the sorted query parameters) and from it an authentication token hashed with
 * the private key; both are stored in fields. The OkHttp interceptor signRequest later reads those
 * fields on each request, so the URL, nonce and token are fixed once per built instance. digestHex
 * and base64Encode are the shared encoding steps.
 */
package fr.renvebex.maya.android.network;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestSynchroneApi {

    public String url;
    public String method;
    /**
     * Set by buildRetrofitInstance and read by signRequest for every request; null until then.
     */
    public String signedUrl;
    public Retrofit retrofitInstance;
    public String baseUrl;
    public String publicKey;
    public final String privateKey;
    public final ArrayList<String> queryParams;
    public String authToken;

    /**
     * Keeps the given list by reference; buildSignedUrl later sorts it in place.
     */
    public RequestSynchroneApi(String baseUrl, String method, String url, ArrayList<String> queryParams,
                               String privateKey,
                               String publicKey) {
        this.baseUrl = baseUrl;
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /**
     * Intercepte la requête pour lui ajouter les paramètres nécessaires (signature + clé publique)
     * @param chain  The OkHttp interceptor chain.
     * @return La construction de la requête par OkHttp
     */
    private Response signRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.newBuilder(String) resolves signedUrl against the current request URL, so the
        // path and query Retrofit built are replaced by the signed ones; header() replaces any
        // existing value of each header.
        HttpUrl newUrl = request.url().newBuilder(signedUrl).build();
        request = request.newBuilder()
                .header("X-API-KEY", this.publicKey)
                .header("X-AUTH-TOKEN", this.authToken)
                .header("Accept", "application/json")
                .url(newUrl)
                .method(request.method(), request.body())
                .build();

        return chain.proceed(request);
    }

    /**
     * Encode une chaine en sha * et la transforme en String
     *
     */
    public static String digestHex(String algorithm, String data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] shaDigest = digest.digest(data.getBytes());
        StringBuffer buffer = new StringBuffer();
        for (byte digestByte : shaDigest) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, giving a
            // two-digit zero-padded byte: 0x0a becomes 266, "10a", then "0a".
            buffer.append(Integer.toString((digestByte & 0xff) + 0x100, 16).substring(1));
        }
        return buffer.toString();
    }

    /**
     * Encode une chaine en base64
     *
     */
    public final String base64Encode(String data) {
        byte[] base64 = Base64.encode(data.getBytes(), Base64.DEFAULT);
        String result = new String(base64);
        // Base64.DEFAULT breaks long output into lines and ends with a newline; removing them
        // keeps the encoding on one line before it is hashed.
        result = result.replaceAll("\n", "");
        return result;
    }

    /**
     * @return Retrofit instance ( interface permettant de faire des requêtes API après. )
     */
    public Retrofit buildRetrofitInstance( ) {
        // The signed URL and token must exist before the client is used, since the interceptor
        // only reads them; calling this again generates a new nonce and token.
        this.signedUrl = this.buildSignedUrl(url, queryParams);
        this.authToken = this.computeSignature(method, this.signedUrl);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);
        // Interceptors run in the order added, so the logging interceptor sees the request before
        // signRequest rewrites it.
        httpClient.addInterceptor(this::signRequest);
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        this.retrofitInstance = retrofit;
        return retrofitInstance;
    }

    /**
     * @return Construit l'URL de la requête en y ajoutant le nonce et les paramètres triés
     */
    public final String buildSignedUrl(String uri, ArrayList<String> params) {
        String nonce = generateNonce();
        try {
            // SHA1 turns the 13-character nonce into 40 hex characters.
            nonce = digestHex("SHA1", nonce);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Uri uri_scheme = Uri.parse(uri);
        StringBuilder finalUrl;

        // Check whether the url already has query parameters
        if (uri_scheme.getQueryParameterNames().size() != 0) {
            finalUrl = new StringBuilder(uri + "&_=" + nonce);
        } else {
            finalUrl = new StringBuilder(uri + "?_=" + nonce);
        }
        Collections.sort(params);
        for (String param : params) {
            finalUrl.append("&").append(param);
        }
        String url = finalUrl.toString();
        Log.wtf("http", url);
        return url;
    }
    /**
     * @return construit la signature de la requête en y consignant d'autres paramètres au préalable
     */
    public final String computeSignature(String method, String signedUrl) {
        String digestedUrl = new String();
        try {
            digestedUrl = digestHex("SHA1", base64Encode(signedUrl));
        } catch (NoSuchAlgorithmException e) {
            System.err.println("not a valid algorythm");
        }
        // The concatenation order is private key, method, SHA-1 of the Base64 URL, then the URL
        // itself; the whole is Base64-encoded and SHA-512-hashed into 128 hex characters, so any
        // change in order or encoding changes the token.
        String reSignedUrl = privateKey + method + digestedUrl + signedUrl;

        try {
            reSignedUrl = digestHex("SHA-512", base64Encode(reSignedUrl));
        } catch (NoSuchAlgorithmException e) {
            System.err.println("not a valid algorythm");
        }
        return reSignedUrl;
    }

    /**
     * Generate Nonce
     */
    public final String generateNonce( ) {
        Random rand = new SecureRandom();
        String alphabet = "123456789abcdefghijklmnopxyz";
        String nonce = new String();
        // Builds 13 characters, each picked uniformly from the alphabet by SecureRandom.
        for (int index = 0; index < 13; index++) {
            nonce += alphabet.charAt(rand.nextInt(alphabet.length()));
        }
        return nonce;
    }

    public String getBaseUrl( ) {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl( ) {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod( ) {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Retrofit getRetrofitInstance( ) {
        return this.retrofitInstance;
    }

    public void setRetrofitInstance(Retrofit retrofitInstance) {
        this.retrofitInstance = retrofitInstance;
    }

    public String getPublicKey( ) {
        return this.publicKey;
    }

    public void setPublicKey(String api_key) {
        this.publicKey = api_key;
    }

    public String getPrivateKey( ) {
        return this.privateKey;
    }

}
