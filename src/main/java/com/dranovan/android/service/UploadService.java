/*
 * Runs a started Android service that uploads queued media files to a server in 64 KB chunks, then
 * asks the server to combine them. Callers send intents whose action extra does one of three
 * things: adds a content URI to the queue, deletes a queue row, or marks a row waiting again. The
 * queue lives in UploadProvider rows keyed by _id, with a status of waiting, uploading, done,
 * canceled or failed. A single background UploadRunnable loops: it picks the next row, sends one
 * chunk per pass, persists the byte offset reached, and finishes the upload once the offset
 * reaches the file size. Offline spells and failed requests cause quadratic sleeps, and the
 * runnable stops the service when nothing is left; the uploader, thread and activeUpload fields
 * are shared between the main thread and the upload thread through volatile fields and a lock on
 * the service instance.
 */
package com.dranovan.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dranovan.android.DDMMultipartEntity;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.activity.IWitnessActivity;
import com.dranovan.android.provider.UploadProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class UploadService extends Service {

   public final static String TAG = "UploadService";

   /**
    * Values of the INTENT_ACTION extra; onStartCommand acts only on ACTION_ADD, ACTION_DELETE and
    * ACTION_START, so any other value, including 0 when the extra is absent, leaves the queue
    * untouched.
    */
   public final static int ACTION_ADD = 1;
   public final static int ACTION_DELETE = 2;
   public final static int ACTION_PAUSE = 3;
   public final static int ACTION_POKE = 4;
   public final static int ACTION_START = 5;

   /**
    * Chunk size in kilobytes; byte offsets use CHUNK_SIZE * 1024 = 65536, while the chunkSize
    * request parameter sends the bare 64.
    */
   public final static int CHUNK_SIZE = 64;

   /**
    * Upper bound in seconds for both the offline sleep and the failure sleep; it is also the sleep
    * used once the squared counter exceeds it.
    */
   private final static int MAX_BACKOFF = 100;
   /**
    * Consecutive failed passes tolerated; the 21st failure marks the record failed instead of
    * sleeping.
    */
   private final static int MAX_FAILURES = 20;

   /**
    * INTENT_DATA holds a content URI string for ACTION_ADD and a provider row _id for
    * ACTION_DELETE and ACTION_START.
    */
   public final static String INTENT_DATA = "data";
   public final static String INTENT_ACTION = "action";

   public final static String PARAM_ACTION = "action";

   /**
    * All of these are multipart field names sent by finishUpload; all but mimetype and filename
    * are also read as intent extras by ACTION_ADD.
    */
   public final static String PARAM_MIME_TYPE = "mimetype";
   public final static String PARAM_CREATOR = "creator";
   public final static String PARAM_DESCRIPTION = "description";
   public final static String PARAM_LOCATION = "location";
   public final static String PARAM_CATEGORY = "category";
   public final static String PARAM_PHOTO_INDEX = "photoIndex";
   public final static String PARAM_TRANS_ID = "transactionId";
   public final static String PARAM_FILENAME = "filename";

   /**
    * Fields of each chunk request in uploadChunk; chunkCount is sent only by finishUpload.
    */
   public final static String PARAM_CHUNK_NAME = "chunkName";
   public final static String PARAM_CHUNK_SIZE = "chunkSize";
   public final static String PARAM_CHUNK_ID = "chunkId";
   public final static String PARAM_CHUNK_COUNT = "chunkCount";
   public final static String PARAM_CHUNK = "chunk";


   /**
    * Tag of the partial wake lock held while waiting for each server reply.
    */
   private static final String WAKELOCK_TAG = "news:NewsApp iWitness UploadService";
   private static final String UPLOAD_CHANNEL_ID = "upload";

    /*

     mimetype - the mime type of the file contained in the chunks
     creator - the creator of the resource [text string]
     description - the description of the resource [text string]
     category - the category of the resource [text string]
     location - the location of the resource [text string]
     filename - the client file name
     photoIndex - the index of the photo resource [string]
     transactionId - the transaction id of the upload [string]

     chunkName - name identifying the chunks of one upload as a group [text string]
     chunkSize - the size of the chunks uploaded, in KB [integer string]
     chunkId - an incrementing index for each chunk [integer string]
     chunkCount - total number of chunks [integer string]
     chunk - the chunk file bytes [file]

  */

   volatile UploadRunnable uploader;
   /**
    * Thread running uploader; ACTION_ADD replaces both under the service lock when the old thread
    * has ended or is ending.
    */
   Thread uploadThread;

   /**
    * Written by the upload thread and read by ACTION_DELETE on the main thread, hence volatile;
    * null between records, so getNextUpload reads the provider again.
    */
   volatile UploadRecord activeUpload;


   public UploadService() {
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Started-only service: binding returns null.
      return null;
   }

   @Override
   public void onCreate()  {
      activeUpload = null;
      // The loop starts at once, so a service recreated by START_STICKY resumes rows left
      // uploading or waiting even without an intent.
      uploader = new UploadRunnable(this);
      uploadThread = new Thread(uploader);
      uploadThread.start();
   }

   @Override
   public void onDestroy() {
      // The quit flag ends the loop after the current pass, and the interrupt cuts short a backoff
      // sleep so that pass ends promptly.
      uploader.setQuitFlag(true);
      uploadThread.interrupt();
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {

      // A sticky restart delivers a null intent; the thread started in onCreate carries on with
      // the queue.
      if(intent == null)
         return START_STICKY;

      int action = intent.getIntExtra(INTENT_ACTION, 0);
      String data = null;

      if(intent.hasExtra(INTENT_DATA))
         data = intent.getStringExtra(INTENT_DATA);


      if(action == ACTION_ADD) {
         // add file to queue

         Uri fileUri = Uri.parse(data);
         // ACTION_ADD expects data to be a content URI; the mime type comes from the resolver, and
         // the display name and size come from the URI's own row, read as MediaStore image
         // columns.
         String mimetype = getContentResolver().getType(fileUri);
         Cursor resolvedCursor = getContentResolver().query(fileUri, null, null, null, null);
         // Only the first row is read; the cursor stays open until after the insert.
         resolvedCursor.moveToFirst();

         ContentValues queueEntry =  new ContentValues();
         queueEntry.put("mediaId", 0);
         queueEntry.put("data", fileUri.toString());
         queueEntry.put("displayName", resolvedCursor.getString(resolvedCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
         queueEntry.put("dateAdded", "");
         queueEntry.put("size", resolvedCursor.getLong(resolvedCursor.getColumnIndex(MediaStore.Images.Media.SIZE)));
         queueEntry.put("mimeType", mimetype);
         // New rows start waiting at offset 0; getNextUpload promotes one to uploading only when
         // no row is already uploading.
         queueEntry.put("status", "waiting");
         queueEntry.put("uploadProgress", "0");

         if(intent.hasExtra(PARAM_CREATOR))
            queueEntry.put("creator", intent.getStringExtra(PARAM_CREATOR));

         if(intent.hasExtra(PARAM_DESCRIPTION))
            queueEntry.put("description", intent.getStringExtra(PARAM_DESCRIPTION));

         if(intent.hasExtra(PARAM_LOCATION))
            queueEntry.put("location", intent.getStringExtra(PARAM_LOCATION));

         if(intent.hasExtra(PARAM_CATEGORY))
            queueEntry.put("category", intent.getStringExtra(PARAM_CATEGORY));

         // Unlike the optional extras above, these two are stored unconditionally, as null when
         // the extra is absent.
         queueEntry.put("photoIndex", intent.getStringExtra(PARAM_PHOTO_INDEX));
         queueEntry.put("transactionId", intent.getStringExtra(PARAM_TRANS_ID));

         getContentResolver().insert(UploadProvider.CONTENT_URI, queueEntry);
         resolvedCursor.close();

         // The upload thread ends once the queue is empty, so a new item needs a fresh thread; so does one
         // added while the thread, having found the queue empty, is still ending.
         synchronized (this) {
            if (!uploadThread.isAlive() || uploader.getQuitFlag()) {
               uploader = new UploadRunnable(this);
               uploadThread = new Thread(uploader);
               uploadThread.start();
            }
         }

      }
      else if(action == ACTION_DELETE) {
         // remove entry from queue

         String selection = null;
         String[] selectionArgs = null;

         // With no data, no id is matched, the active upload is not cancelled, and the delete
         // reaches the provider with a null selection.
         if(data != null) {
            selectionArgs = new String[1];
            selectionArgs[0] = data;
            selection = "_id=?";
         }

         // The volatile field is read once, since the upload thread may set it to null between the
         // check and the comparison.
         UploadRecord current = activeUpload;
         if(current != null) {
            if(data != null && data.equals(Integer.valueOf(current.providerId).toString())) {
               // The flag is acted on after the current chunk request returns or fails; the
               // interrupt wakes the thread if it is sleeping in a backoff.
               uploader.cancelUpload();
               uploadThread.interrupt();
            }
         }

         // delete the provider row
         getContentResolver().delete(UploadProvider.CONTENT_URI, selection, selectionArgs);


      }
      else if(action == ACTION_START) {
         // try uploading now
         String[] selectionArgs = new String[1];
         // Resets the row with this _id to waiting, which also makes a failed or canceled row
         // eligible again; no thread is started here, so only a running upload thread picks it up.
         selectionArgs[0] = data;

         ContentValues values = new ContentValues();
         values.put("status", "waiting");

         getContentResolver().update(UploadProvider.CONTENT_URI,values, "_id=?", selectionArgs);

      }

      // START_STICKY asks the system to recreate the service after it is killed, delivering a null
      // intent.
      return START_STICKY;
   }


   /**
    * One instance per thread; once its loop ends it is replaced, never restarted.
    */
   class UploadRunnable implements Runnable {

      public static final String TAG = "UploadRunnable";

      Context context;
      NotificationManager nManager;
      NotificationCompat.Builder nBuilder;

      PowerManager powerManager;


      /**
       * mQuitFlag ends the loop; cancelFlag asks that the active record be marked canceled. Both
       * are set from the main thread and read by the upload thread.
       */
      volatile boolean mQuitFlag = false;
      volatile boolean cancelFlag = false;

      public UploadRunnable(Context c) {
         context = c;
         nManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
         powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
      }

      public void setQuitFlag(boolean b) {
         mQuitFlag = b;
      }

      public boolean getQuitFlag() {
         return mQuitFlag;
      }

      public void cancelUpload() {
         cancelFlag = true;
      }


      @Override
      public void run() {

         // offlineCount counts consecutive offline passes; failures counts consecutive failed
         // passes and is not cleared when a failed record is dropped and re-read.
         int offlineCount = 0;
         int failures = 0;

         while(!getQuitFlag()) {

            // Reset on each pass; it stays MAX_BACKOFF when the squared counter is too large.
            int backoff = MAX_BACKOFF;

            // if no connection, take a nap and retry
            if(!Util.isOnline(context)) {

               // quadratic backoff, capped at MAX_BACKOFF seconds
               offlineCount++;

               // Sleeps grow through 1, 4, 9 … 100 seconds for offlineCount 1 to 10; from 11 on,
               // 121 exceeds the cap, so the sleep stays 100.
               if(offlineCount * offlineCount <= MAX_BACKOFF) {
                  backoff = offlineCount * offlineCount;
               }

               try {
                  // An interrupt from onDestroy or ACTION_DELETE ends the sleep early, and the
                  // loop then re-checks the quit flag.
                  Thread.sleep(backoff * 1000);
               } catch(InterruptedException e) {}
            }

            // if made it this far with no nap, we are online (not guaranteed to be upload ready though)
            else {
               // Returns the held record if there is one; otherwise reads the provider again.
               activeUpload = getNextUpload();

               if (activeUpload == null) {
                  // didn't find something to upload, all uploads due have finished
                  Log.i(TAG, "finished uploading media");
                  // Takes effect only if this runnable has already started a notification.
                  updateNotification(R.string.iWitnessFormFragmentUploadFinished);

                  try {
                     // Ending the loop leads to stopSelf below; ACTION_ADD sees this flag and
                     // starts a new runnable instead of relying on this one.
                     setQuitFlag(true);
                  } catch(Exception e) {}

               }
               else {
                  startNotification();

                  UploadRecord failedUpload = null;

                  try {

                     // The stream is null for a record just read from the provider or after
                     // closeInput. Reopening it and skipping uploadProgress bytes keeps the stream
                     // position equal to the persisted offset, which uploadChunk relies on.
                     if(activeUpload.inputStream == null) {
                        // open stream to file
                        activeUpload.inputStream = getUriInputStream(activeUpload.uri);

                        // skip ahead to last uploaded position
                        if(activeUpload.inputStream != null && activeUpload.uploadProgress > 0) {
                           activeUpload.inputStream.skip(activeUpload.uploadProgress);
                        }
                     }

                     updateNotification(getString(R.string.iWitnessFormFragmentUploadInProgress) + " " + activeUpload.displayName);

                     // upload chunk and update progress
                     long numBytes = uploadChunk("https://api3.newsapp.example/news/v2/iwitness/uploadChunk");
                     Log.i(TAG, "bytes uploaded: " + numBytes);

                     // Zero bytes means the offset already reached the size, so nothing is
                     // recorded and the failure count is left as is.
                     if(numBytes > 0) {
                        updateUploadProgress(activeUpload, numBytes);
                        failures = 0;
                     }

                     if(activeUpload.size < activeUpload.uploadProgress) {
                        Log.e(TAG, "WARNING: uploadProgress (" + activeUpload.uploadProgress +") greater than file size (" + activeUpload.size + ")");
                     }

                     // finishUpload runs before the status becomes done. If it throws, the row
                     // stays uploading, the next pass's uploadChunk returns 0 because the offset
                     // is at the size, and finishUpload is retried.
                     if(activeUpload.size <= activeUpload.uploadProgress) {
                        finishUpload("https://api3.newsapp.example/news/v2/iwitness/combineChunks");
                        updateStatus(activeUpload, "done");
                        updateNotification(R.string.iWitnessFormFragmentUploadFinishedSingle);
                        failures = 0;
                        closeInput(activeUpload);
                        // Clearing the record makes the next pass pick the next row.
                        activeUpload = null;
                     }

                     // A cancel that arrives during a successful chunk is applied here; if the
                     // record has just finished, the flag is only cleared.
                     if(cancelFlag) {
                        cancelFlag = false;
                        if(activeUpload != null) {
                           updateStatus(activeUpload, "canceled");
                           closeInput(activeUpload);
                           activeUpload = null;
                        }
                     }

                  } catch (Exception e) {

                     // A failed request may have consumed part of the chunk from the stream, so
                     // closing it forces the retry to reopen the file and skip to the persisted
                     // offset.
                     closeInput(activeUpload);
                     if(cancelFlag) {
                        cancelFlag = false;
                        updateStatus(activeUpload, "canceled");
                        updateNotification(R.string.iWitnessFormFragmentUploadCanceled);
                        activeUpload = null;
                     }
                     else {
                        // keep the record so it can be marked failed after too many failures
                        failedUpload = activeUpload;
                        // On the next pass the record is re-read from the provider, where its
                        // status is still uploading. An uploading row is therefore taken again,
                        // this one if the provider returns it first, before any waiting row.
                        activeUpload = null;
                     }

                     Log.e(TAG, "Upload exception: " + e);
                     // Canceled passes count as failures too.
                     failures++;
                  }

                  // something happened and we need to sleep
                  if (failures > 0)
                  {
                     // Past MAX_FAILURES the record is marked failed and there is no sleep. The
                     // counter is reset by a successful chunk or finish, or once it passes MAX_FAILURES.
                     if(failures > MAX_FAILURES) {
                        // failedUpload is set only when this pass failed without a cancel, so a
                        // cancel on the 21st failure marks nothing failed.
                        if(failedUpload != null) {
                           updateStatus(failedUpload, "failed");
                        }
                        // Resetting here lets the next record start again with a one second sleep.
                        failures = 0;
                     }
                     else {
                        // quadratic backoff of failed upload retries, capped at MAX_BACKOFF seconds
                        if (failures * failures <= MAX_BACKOFF) {
                           // For failures 1 to 10 the sleep is 1, 4 … 100 seconds; from 11 to 20
                           // it stays at the 100 second cap.
                           backoff = failures * failures;
                        }

                        try {
                           Log.e(TAG, "sleeping due to failures: " + failures + " backoff:" + backoff);
                           Thread.sleep(backoff * 1000);
                        } catch (InterruptedException e) {
                        }
                     }
                  }
               }

               // Any online pass resets the offline count, so the next offline spell starts again
               // at one second.
               offlineCount = 0;
            }
         }


         // Locks the same monitor as ACTION_ADD. If that handler has already installed a new
         // runnable, this one exits without cancelling the notification or stopping the service.
         synchronized (UploadService.this) {
            if (uploader == this) {
               stopNotification();
               stopSelf();
            }
         }
      }

      /**
       * Opens the URI read-only through the content resolver; closing the returned
       * AutoCloseInputStream also closes its descriptor. A missing file yields null instead of an
       * exception.
       */
      private InputStream getUriInputStream(String uri) {
         Log.i(TAG, "opening input stream for " + uri);
         try {
            Uri fileUri = Uri.parse(uri);
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
            InputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            Log.i(TAG, "Successfully found uri input stream");
            return fis;
         }
         catch(FileNotFoundException e) {

         }
         return null;
      }

      private void closeInput(UploadRecord record) {
         if(record != null && record.inputStream != null) {
            try {
               record.inputStream.close();
            } catch(IOException e) {}
            // A null field marks the record for reopening on the next pass.
            record.inputStream = null;
         }
      }


      private boolean startNotification() {

         // Builds the notification once per runnable; later calls return early until
         // stopNotification clears the builder.
         if(nBuilder != null)
            return true;


         Intent notificationIntent = new Intent(context, IWitnessActivity.class);
         PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);

         // Channels are required from Android O on; the builder names the same channel id on every
         // version.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nManager.createNotificationChannel(new NotificationChannel(UPLOAD_CHANNEL_ID,
                    getString(R.string.uploadNotificationTitle), NotificationManager.IMPORTANCE_LOW));
         }

         nBuilder =
                 new NotificationCompat.Builder(context, UPLOAD_CHANNEL_ID)
                         .setSmallIcon(R.drawable.ic_stat_file_file_upload)
                         .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                 R.mipmap.ic_launcher))
                         .setContentTitle(getString(R.string.uploadNotificationTitle))
                         .setContentText("")
                         .setTicker(getString(R.string.uploadServiceUploadNotification))
                         .setContentIntent(contentIntent)
                         .setOngoing(true);

         nBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
         nBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
         // id 2 is the upload status notification
         nManager.notify(2, nBuilder.build());

         return true;
      }


      private boolean updateNotification(int strResId) {
         return updateNotification(getString(strResId));
      }

      private boolean updateNotification(CharSequence string) {
         // Before startNotification has run, this posts nothing and returns false.
         if(nBuilder == null)
            return false;

         nBuilder.setContentText(string);
         nManager.notify(2, nBuilder.build());

         return true;
      }

      private boolean stopNotification() {
         // Cancels the id 2 notification posted by startNotification and drops the builder, so a
         // later startNotification on this runnable rebuilds it.
         nManager.cancel(2);
         nBuilder = null;
         return true;
      }

      private void updateStatus(UploadRecord record, String status) {
         ContentValues statusUpdate =  new ContentValues();
         statusUpdate.put("status", status);

         String[] selectionArgs = new String[1];
         // Rows are matched by _id, passed as a string selection argument.
         selectionArgs[0] = (Integer.valueOf(record.providerId)).toString();

         context.getContentResolver().update(UploadProvider.CONTENT_URI,statusUpdate,"_id=?", selectionArgs);
      }

      private void updateUploadProgress(UploadRecord record, long numBytes) {

         ContentValues statusUpdate =  new ContentValues();
         // The provider gets the new offset before the in-memory record does; both are the old
         // offset plus numBytes.
         statusUpdate.put("uploadProgress", (record.uploadProgress + numBytes));

         String[] selectionArgs = new String[1];
         selectionArgs[0] = (Integer.valueOf(record.providerId)).toString();

         context.getContentResolver().update(UploadProvider.CONTENT_URI,statusUpdate,"_id=?", selectionArgs);

         record.uploadProgress += numBytes;

         // update notification progress
         if(nBuilder != null) {
            // Percent of bytes acknowledged, e.g. 131072 of 150000 gives 0.8738 * 100, cast to 87.
            int percent = (int) (((float)record.uploadProgress / (float) record.size) * 100f);
            nBuilder.setProgress(100, percent, false);
            nManager.notify(2, nBuilder.build());
         }
      }

      /**
       * Chooses what to upload in this order: the held record, then a row already uploading (left
       * by a restart or a failed pass), then a waiting row. A waiting row is marked uploading
       * here, so later passes resume it ahead of other waiting rows.
       */
      private UploadRecord getNextUpload() {

         // if active upload...
         if(activeUpload != null)
            return activeUpload;

         // get ones underway
         UploadRecord uploadingRecord = getUploads("uploading");

         if(uploadingRecord != null) {
            return uploadingRecord;
         }

         // try grabbing one waiting for service
         UploadRecord waitingRecord = getUploads("waiting");

         if(waitingRecord == null) {
            return null;
         }
         else {
            updateStatus(waitingRecord, "uploading");
            return waitingRecord;
         }
      }


      /**
       * Builds a record from the first row the provider returns for the status; returns null when
       * there is no such row or any field cannot be read or parsed.
       */
      private UploadRecord getUploads(String statusMatch) {

         String selection = "status=?";
         String[] selectionArgs = new String[1];
         selectionArgs[0] = statusMatch;
         Cursor c = context.getContentResolver().query(UploadProvider.CONTENT_URI, null, selection, selectionArgs, null);
         UploadRecord record;

         if(c == null) {
            return null;
         }

         // make sure we have at least one upload
         if(c.getCount() == 0) {
            c.close();
            return null;
         }
         else {
            c.moveToFirst();
         }

         try {
            record = new UploadRecord();
            record.providerId = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
            record.uri = c.getString(c.getColumnIndex("data"));
            record.displayName = c.getString(c.getColumnIndex("displayName"));
            record.mimeType = c.getString(c.getColumnIndex("mimeType"));
            record.creator = c.getString(c.getColumnIndex("creator"));
            record.description = c.getString(c.getColumnIndex("description"));
            record.category = c.getString(c.getColumnIndex("category"));
            record.location = c.getString(c.getColumnIndex("location"));
            // size and uploadProgress are parsed as int, so a value outside the int range makes
            // the row read as absent.
            record.size = Integer.parseInt(c.getString(c.getColumnIndex("size")));
            record.photoIndex = c.getString(c.getColumnIndex("photoIndex"));
            record.transactionId = c.getString(c.getColumnIndex("transactionId"));
            record.uploadProgress = Integer.parseInt(c.getString(c.getColumnIndex("uploadProgress")));
            record.inputStream = null;

            MessageDigest md = MessageDigest.getInstance("MD5");
            // chunkName is the hex MD5 of the display name followed by the decimal size, e.g.
            // "a.jpg" and 150000 hash "a.jpg150000". Recomputing it from the row keeps it the same
            // across retries and restarts, so every chunk of the file carries one name.
            byte[] digestedBytes = md.digest((record.displayName + record.size).getBytes());
            record.chunkName = encodeHex(digestedBytes);
         }
         catch(Exception e) {
            Log.e(TAG, "exception: " + e);
            // The finally block still closes the cursor on this path.
            return null;
         }
         finally {
            c.close();
         }

         return record;
      }


      /**
       * Sends the chunk that begins at uploadProgress and returns its length once the server
       * answers 200. Any other outcome throws, and the offset is never advanced here.
       */
      private long uploadChunk(String upload_url) throws IOException {

         // Returns 0 for a record already fully sent; because of the offset > 0 test, an empty
         // file at offset 0 still sends one chunk of length 0.
         if(activeUpload.uploadProgress > 0 && activeUpload.uploadProgress >= activeUpload.size) {
            return 0;
         }

         long numBytesUploaded;
         // The offset only moves in whole chunks until the end, so the division is exact: offset
         // 131072 gives chunkId 2.
         long chunkId = activeUpload.uploadProgress / (CHUNK_SIZE * 1024);

         // the chunk size or the remainder if it's the last chunk
         long chunkSize = (activeUpload.size - activeUpload.uploadProgress);

         // For size 150000 and offset 131072 the remainder 18928 is under 65536, so the last chunk
         // is 18928 bytes.
         if(chunkSize > (CHUNK_SIZE * 1024)) {
            chunkSize = CHUNK_SIZE * 1024;
         }

         HttpURLConnection connection = null;
         DDMMultipartEntity mpe = new DDMMultipartEntity();

         try {
            mpe.addParameter(PARAM_CHUNK_NAME, activeUpload.chunkName);
            mpe.addParameter(PARAM_CHUNK_SIZE, Integer.valueOf(CHUNK_SIZE).toString());
            mpe.addParameter(PARAM_CHUNK_ID, Long.valueOf(chunkId).toString());

            // The file part takes chunkSize bytes from the shared stream, so the stream must sit
            // at uploadProgress.
            mpe.addFile(PARAM_CHUNK, activeUpload.inputStream, activeUpload.displayName, activeUpload.mimeType, chunkSize);




            URL url = new URL(upload_url);
            connection =  (HttpURLConnection)url.openConnection();

            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", mpe.getContentType());
            connection.setRequestProperty("Content-Length", String.valueOf(mpe.getContentLength()));

            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            mpe.writeTo(os);
            os.flush();
            os.close();


            // The partial wake lock keeps the CPU running while waiting for the reply; the finally
            // block releases it even if reading fails.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG);
            wakeLock.acquire();
            int status;
            try {
               connection.connect();

               BufferedInputStream reader = new BufferedInputStream(connection.getInputStream());
               // The reply body is read to the end and discarded before the status is taken.
               while (reader.read() >= 0) {
               }
               reader.close();
               status = connection.getResponseCode();
            } finally {
               connection.disconnect();
               wakeLock.release();
            }

            // Error codes of 400 and above already make getInputStream throw; this check also
            // rejects other non-200 codes such as 201 or 204.
            if (status == HttpURLConnection.HTTP_OK) {
               // got it
               numBytesUploaded = chunkSize;
            }
            else {
               throw new IOException("bad response code " + status);
            }
         }
         catch(IOException e) {
            throw e;
         }
         finally {
            if(connection != null) {
               connection.disconnect();
            }
         }

         return numBytesUploaded;
      }


      /**
       * Asks the server to combine the chunks grouped under chunkName, sending the chunk count and
       * the record's metadata but no file bytes; throws on any non-200 reply.
       */
      private void finishUpload(String upload_url) throws IOException {

         // Size 150000 gives 149999 / 65536 = 2, plus 1, so 3 chunks.
         Integer chunkCount = (int)((activeUpload.size - 1) / (long)(CHUNK_SIZE * 1024)) + 1;
         DDMMultipartEntity mpe = new DDMMultipartEntity();

         // A size of exactly 65536 gives 65535 / 65536 = 0, plus 1, so one chunk.
         mpe.addParameter(PARAM_CHUNK_COUNT, chunkCount.toString());
         mpe.addParameter(PARAM_CHUNK_NAME, activeUpload.chunkName);
         mpe.addParameter(PARAM_CHUNK_SIZE, Integer.valueOf(CHUNK_SIZE).toString());
         mpe.addParameter(PARAM_FILENAME, activeUpload.displayName);
         mpe.addParameter(PARAM_MIME_TYPE, activeUpload.mimeType);
         mpe.addParameter(PARAM_CREATOR, activeUpload.creator);
         mpe.addParameter(PARAM_DESCRIPTION, activeUpload.description);
         mpe.addParameter(PARAM_LOCATION, activeUpload.location);
         mpe.addParameter(PARAM_CATEGORY, activeUpload.category);
         mpe.addParameter(PARAM_PHOTO_INDEX, activeUpload.photoIndex);
         mpe.addParameter(PARAM_TRANS_ID, activeUpload.transactionId);

         HttpURLConnection connection = null;
         URL url = new URL(upload_url);
         connection = (HttpURLConnection) url.openConnection();

         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setRequestProperty("Content-Type", mpe.getContentType());
         connection.setRequestProperty("Content-Length", String.valueOf(mpe.getContentLength()));

         try {
            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            mpe.writeTo(os);
            os.flush();
            os.close();
         } catch (IOException e) {
            // A failed body write releases the connection before rethrowing; no wake lock is held
            // yet at this point.
            connection.disconnect();
            throw e;
         }

         PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG);
         wakeLock.acquire();
         int status;
         try {
            connection.connect();

            BufferedInputStream reader = new BufferedInputStream(connection.getInputStream());
            while (reader.read() >= 0) {
            }
            reader.close();
            reader = null;
            status = connection.getResponseCode();
         } finally {
            connection.disconnect();
            wakeLock.release();
         }

         if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("bad response code " + status);
         }
      }



      // hex string of the bytes, low nibble first
      private String encodeHex(byte [] data) {
         // For example, byte 0x3c becomes "c3"; a 16-byte MD5 digest yields 32 characters.
         String HEXCODES[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
         StringBuilder hex = new StringBuilder();

         for(int i = 0; i < data.length; i++) {
            int lowNib = (data[i] & 0x0f);
            int highNib = (data[i] & 0xf0) >> 4;

            hex.append(HEXCODES[lowNib]);
            hex.append(HEXCODES[highNib]);

         }

         return hex.toString();
      }
   }


   /**
    * In-memory copy of a provider row plus its open stream. uploadProgress is the count of bytes
    * the server has acknowledged, and whenever inputStream is open its position must equal that
    * count.
    */
   class UploadRecord {
      /**
       * The row's _id, used to match status and progress updates and ACTION_DELETE requests.
       */
      int providerId;
      /**
       * Content URI string copied from the row's data column.
       */
      String uri;
      InputStream inputStream;
      String chunkName;
      long uploadProgress;
      /**
       * File length in bytes; an upload is complete once uploadProgress reaches it.
       */
      long size;
      String displayName;
      String creator;
      String description;
      String location;
      String category;
      String mimeType;
      String photoIndex;
      String transactionId;

   }

   class UploadChunk {
      long offset;
      long length;
      int status;
   }
}
