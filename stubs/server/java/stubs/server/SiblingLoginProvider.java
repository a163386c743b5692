package stubs.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.dranovan.android.feature.sharedlogin.LoginProviderContract;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stand-in for the login provider of the publisher's other app (PACKAGE), which this machine doesn't have: it
 * answers the shared login contract's query (content://PACKAGE.login.provider/login) with one row of the access and
 * refresh tokens of the member signed in to that app, and with no row when nobody is. It signs its member in as that
 * app would, at the local backend's members login (Api3Host). The test host installs it under the package's
 * authority (AppHost.siblingApp), as the system registers an installed app's provider.
 */
public final class SiblingLoginProvider extends ContentProvider {
    public static final String PACKAGE = "com.dranovan.android.classifieds";

    private String accessToken;
    private String refreshToken;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Signs [email] in at the members login; the tokens of its answer are the ones the provider shares. */
    public void signIn(String email, String password) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://api3.newsapp.example/members/v3/member/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException("sign-in refused: HTTP " + c.getResponseCode());
        accessToken = c.getHeaderField("access_token_cookie");
        refreshToken = c.getHeaderField("refresh_token_cookie");
        c.disconnect();
    }

    public void signOut() {
        accessToken = null;
        refreshToken = null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!LoginProviderContract.LOGIN_PATH.equals(uri.getLastPathSegment())) return null;
        MatrixCursor cursor = new MatrixCursor(new String[]{
                LoginProviderContract.Columns.ACCESS_TOKEN, LoginProviderContract.Columns.REFRESH_TOKEN});
        if (refreshToken != null) cursor.addRow(new Object[]{accessToken, refreshToken});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the login provider is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the login provider is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the login provider is read-only");
    }
}
