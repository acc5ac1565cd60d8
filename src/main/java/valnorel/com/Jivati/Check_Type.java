/*
 * Refreshes a local image cache and then picks the next screen. With a connection, it fetches the
 * list of image names, and a worker thread downloads each image, re-encodes it as JPEG and stores
 * it as a blob in imagecomplete, then does the same for Noimage.jpg last. At the same time a
 * second thread posts the stored email to checkLoginUser and opens D_Start when the reply is
 * "true", Start_Activity otherwise, and LoginActivity on any exception. Without a connection it
 * goes back to WelcomeActivity. The static db handle opened here is shared with both worker
 * threads.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.ImageName.Image;
import valnorel.com.Jivati.Retrofit.JSON.ImageName.JsonImageNames;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Check_Type extends AppCompatActivity {

    Cursor cursor;
    private static final String SELECT_SQL = "SELECT email FROM persons";
    /**
     * Opened in onCreate and used from the download thread. Because it is static, it outlives this
     * activity instance.
     */
    public static SQLiteDatabase db;
    private Call<JsonImageNames> call_Image_Names;
    List<Image> images = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Goes to WelcomeActivity without calling finish, so this activity stays on the back
        // stack.
        startActivity(new Intent(this, WelcomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        // The table has no unique constraint, so each run deletes a name's rows before storing it again.
        db.execSQL("CREATE TABLE IF NOT EXISTS imagecomplete(name VARCHAR, img BLOB);");


        if(NetworkCheck.isNetworkAvailable(this)) {
            ApiInterface call = RetroFit.getClient().create(ApiInterface.class);

            call_Image_Names = call.getImagenames("121321");
            call_Image_Names.enqueue(new Callback<JsonImageNames>() {
                @Override
                public void onResponse(Call<JsonImageNames> call, Response<JsonImageNames> response) {

                    if (response.body() == null) {
                        Toast.makeText(Check_Type.this, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    } else {
                        // The worker thread below iterates this field, so it must be assigned
                        // before the thread starts.
                        images = response.body().getImages();
                        // Network and database work run off the main thread, because
                        // HttpURLConnection on the main thread throws
                        // NetworkOnMainThreadException.
                        new Thread(new Runnable() {
                            @Override
                            public synchronized void run() {
                                for (int i = 0; i < images.size(); i++) {
                                    try {
                                        // The URL is the ip_img prefix followed by the
                                        // form-encoded file name, so "a b.jpg" is requested as
                                        // "a+b.jpg".
                                        URL url = new URL(WelcomeActivity.ip_img + URLEncoder.encode(images.get(i).getItemImage(), "UTF-8"));

                                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                        connection.setDoInput(true);
                                        connection.connect();
                                        InputStream input = connection.getInputStream();
                                        // When the data is not an image, decodeStream returns null
                                        // and compress throws. The catch below then finishes the
                                        // activity, but the loop keeps going with the next name.
                                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                        connection.disconnect();

                                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                                        // Images are stored re-encoded as JPEG at quality 100,
                                        // whatever their original format.
                                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                                        byte[] bitmapdata = blob.toByteArray();

                                        ContentValues values = new ContentValues();
                                        values.put("name", images.get(i).getItemImage());
                                        values.put("img", bitmapdata);

                                        db.delete("imagecomplete", "name = ?", new String[]{images.get(i).getItemImage()});
                                        db.insert("imagecomplete", null, values);

                                    } catch (Exception e) {
                                        System.out.print("Exception");
                                        e.printStackTrace();
                                        // finish closes the activity but does not stop this
                                        // thread, which keeps processing the remaining names.
                                        finish();
                                    }
                                }

                                try {
                                    // The placeholder is refreshed after every listed image. The
                                    // surrounding % wildcards remove any row whose name contains
                                    // Noimage.jpg, not only exact matches.
                                    db.execSQL("DELETE FROM imagecomplete WHERE name LIKE '%" + "Noimage.jpg" + "%'");
                                    URL url = new URL(WelcomeActivity.ip_img + URLEncoder.encode("Noimage.jpg", "UTF-8"));

                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                    connection.disconnect();

                                    ByteArrayOutputStream blob = new ByteArrayOutputStream();
                                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                                    byte[] bitmapdata = blob.toByteArray();

                                    ContentValues values = new ContentValues();
                                    values.put("name", "Noimage.jpg");
                                    values.put("img", bitmapdata);
                                    db.insert("imagecomplete", null, values);
                                } catch (Exception e) {
                                    System.out.print("Exception");
                                    e.printStackTrace();
                                    finish();
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Call<JsonImageNames> call, Throwable t) {
                    Toast.makeText(Check_Type.this, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs right after enqueue, without waiting for the image list or the downloads, so the
        // login check and the caching proceed concurrently.
        if (NetworkCheck.isNetworkAvailable(this)) {
            try {

                // The cursor is opened on the main thread, and then read and closed on the worker
                // thread.
                cursor = db.rawQuery(SELECT_SQL, null);
                cursor.moveToFirst();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String email = cursor.getString(0);
                            cursor.close();
                            // encode the value so characters like '&' or '+' stay inside the form field
                            String data = "name=" + (email == null ? null : URLEncoder.encode(email, "UTF-8"));

                            System.out.println(data);

                            // The byte length of the UTF-8 body is what goes into Content-Length.
                            byte[] postData = data.getBytes(StandardCharsets.UTF_8);
                            int postDataLength = postData.length;
                            URL url = new URL(WelcomeActivity.ip_Web + "rest/Customer/checkLoginUser");

                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setInstanceFollowRedirects(false);
                            connection.setRequestMethod("POST");
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            connection.setRequestProperty("charset", "utf-8");
                            connection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                            connection.setUseCaches(false);
                            // try-with-resources closes the output stream once the body is
                            // written, before the reply is read.
                            try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                                wr.write(postData);
                            }


                            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            System.out.println("Inside checkCredentials119");
                            // Only the first line of the reply is read and compared
                            // case-sensitively with "true". An empty reply gives null, equals
                            // throws, and the catch below opens LoginActivity.
                            String output = in.readLine();
                            in.close();
                            System.out.println(output);
                            if(output.equals("true")){
                                startActivity(new Intent(Check_Type.this, D_Start.class));
                            }
                            else{
                                startActivity(new Intent(Check_Type.this, Start_Activity.class));
                            }


                        } catch (Exception e) {
                            // Any failure in this thread leads to LoginActivity, whether from the
                            // cursor, the connection, an error status raised by getInputStream, or
                            // an empty reply.
                            startActivity(new Intent(Check_Type.this, LoginActivity.class));
                            System.out.print("Exception");
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            catch (Exception e){
                // Catches failures that happen on the main thread while querying persons or
                // starting the worker thread.
                startActivity(new Intent(Check_Type.this, LoginActivity.class));
            }

        } else {
            // Reached only if the connection drops between the two checks, since the earlier
            // branch returns when offline. It waits 5000 ms, with onTick doing nothing, then opens
            // WelcomeActivity and finishes.
            new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    startActivity(new Intent(Check_Type.this, WelcomeActivity.class));
                    finish();
                }
            }.start();
            Toast.makeText(Check_Type.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
}
