/*
 * Runs a self-rescheduling send cycle on its own handler thread that uploads locally stored
 * monitoring data over HTTPS. Each cycle has three steps. It sends and removes error report files,
 * then zips the per-type report files into one numbered batch file, then uploads up to 20 batch
 * files in number order. Batches that were accepted, are expired or misnamed, or are held while
 * blacklisted get deleted. The constructor must run first, outside local mode, because it sets
 * baseDir and creates senderHandler, which start and sendNow rely on. State lives in static fields
 * shared by every instance and by sendNow: the stopped, in-progress and blacklisted flags, the
 * failure counters and the last successful send time that throttles the cycle.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PelnevelUtils;
import unnamed.PrefsLock;

/**
 * Handles sending completed reports and creating batches
 */

@Instrumented
public class ReportsSender {

    public static final String consoleTag = "ReportsSender";
    /**
     * Scheduled cycle. When due, it runs error reports, then batch creation, then batch upload, so
     * a batch zipped in this run is uploaded in the same run. It then posts itself again on
     * senderHandler.
     */
    public Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            // Once stop() sets the flag, the next run neither sends nor reposts itself, which ends
            // the loop; start() begins it again.
            if (!stopped) {
                // shouldSend applies the time thresholds, and the shared in-progress flag keeps
                // this run from starting while a run posted by sendNow has it set.
                if (checkShouldSend(ReportsSender.this) && !isSending()) {
                    setSending(true);
                    runErrorReports();
                    runBatchCreation();
                    runBatchSending();
                    setSending(false);
                }
                // back off linearly while sending keeps failing, capped at 30 minutes
                long sendInterval = Math.min(
                        sendIntervalMs * (getBackoffCount() + 1),
                        1800000L
                );
                // With the one-minute base and backoffCount 2 the delay is 180000 ms. From
                // backoffCount 29 on, 60000 × 30 reaches the 1800000 ms cap. The product is
                // computed in long because getBackoffCount returns long.
                AppLog.debug(consoleTag, "Next send attempt after " + sendInterval  + "ms");
                // Reposted on every run, whether or not it sent, so the loop keeps polling
                // shouldSend.
                getSenderHandler().postDelayed(sendTask, sendInterval);

            }

        }
    };
    /**
     * Static, so stop() on any instance halts the cycle; createBatch, sendBatches and
     * sendErrorReports also return at once while it is set.
     */
    public static boolean stopped = false;
    /**
     * Base delay between cycles in ms; the constructor replaces it with the rapid-sending interval
     * when that is enabled.
     */
    public static int sendIntervalMs = 1 * 60000;
    public static String clientId = "";
    public static String reportBaseUrl;
    public static String baseDir;
    public static Handler senderHandler;
    public static long startTime;
    /**
     * Time of the last pass that uploaded at least one batch, starting from
     * PelnevelUtils.getResultsSent; shouldSend measures elapsed time from it.
     */
    public static long lastSentTime;
    /**
     * Consecutive failed batch uploads within one sendBatches pass. It is reset at the start of
     * each pass and on each success, and the pass stops once it reaches 5.
     */
    public static int failedAttempts;
    /**
     * Number of sendBatches passes in a row that uploaded no batch. It stretches the sendTask
     * delay and returns to 0 after any success.
     */
    public static long backoffCount;
    /**
     * Set while a cycle runs its three steps; checked by sendTask and by the sendNow runnable.
     */
    public static boolean sendInProgress;
    /**
     * Once true, files are deleted without upload, and sendReport and sendBatch report success. It
     * is set from settings in the constructor or from a server response in sendReport.
     */
    public static boolean blacklisted;
    public TicketLogic ticketLogic;

    /**
     * Static wrappers around the shared fields and the three steps; sendTask and sendNow go
     * through them.
     */
    public static boolean isStopped() { return stopped; }
    public static boolean checkShouldSend(ReportsSender reportsSender) { return reportsSender.shouldSend(); }
    public static boolean isSending() { return sendInProgress; }
    public static boolean setSending(boolean sending) { sendInProgress = sending; return sending; }
    public static void runErrorReports() { sendErrorReports(); }
    public static void runBatchCreation() { createBatch(); }
    public static void runBatchSending() { sendBatches(); }
    public static int getSendIntervalMs() { return sendIntervalMs; }
    public static long getBackoffCount() { return backoffCount; }
    public static Runnable getSendTask(ReportsSender reportsSender) { return reportsSender.sendTask; }
    public static Handler getSenderHandler() { return senderHandler; }

    /**
     * In local mode this returns before any field or thread is set up, so senderHandler stays
     * null; start and sendNow also check local mode and return.
     */
    public ReportsSender(Context context, InternalSettings settings, Thread.UncaughtExceptionHandler exceptionHandler){

        if (InternalSettings.localMode) {
            AppLog.debug(consoleTag, "Not using API, will not send reports");
            return;
        }
        baseDir = context.getFilesDir().toString();
        clientId = InternalSettings.getActiveKey();
        reportBaseUrl = settings.getApiUrlValue() + "/2.7.0-b.3.6-with-id-no-bg/";
        blacklisted = InternalSettings.isBlacklisted();
        // Both start from the time stored by setResultsSent in sendBatches, so the first
        // shouldSend check counts from the last recorded successful upload rather than from
        // construction.
        startTime = PelnevelUtils.getResultsSent();
        lastSentTime = PelnevelUtils.getResultsSent();
        backoffCount = 0;
        ticketLogic = TicketLogic.getInstance(context, null);

        // Every runnable posted to senderHandler, both the sendTask chain and the one-off run from
        // sendNow, executes in turn on this thread's looper. Uncaught exceptions there go to the
        // given handler.
        HandlerThread senderThread = new HandlerThread("SenderHandlerThread");
        senderThread.setUncaughtExceptionHandler(exceptionHandler);
        senderThread.start();
        senderHandler = new Handler(senderThread.getLooper());

        if (settings.isRapidSending()) {
            sendIntervalMs = settings.getRapidSendingInterval();
        } else {
            sendIntervalMs = 1 * 60000;
        }

        AppLog.debug(consoleTag, "Created. Sending frequency cell: "
            + InternalSettings.reportSendingFrequencyCell
            + ", wifi: "
            + InternalSettings.reportSendingFrequencyWifi);

    }


    /**
     * Builds batches/<batch number>_<now>.zip, e.g. 12_1000.zip. sendBatchFile parses that name
     * back as batch id 12 and creation time 1000, and sendBatches sorts by the 12. Errors outside
     * the per-file handler, such as a missing batches folder, are only logged.
     */
    public static void createBatch() {
        if (stopped) return;
        AppLog.debug(consoleTag, "Starting a batch creation");
        try {
            String batchFilename = baseDir + "/pelnevel_qoe_monitor/batches/";
            int insNum = PelnevelUtils.getBatchNumber();
            int filesAdded = 0;
            String ts = Long.toString(MonitorClock.now());
            batchFilename += insNum + "_" + ts + ".zip";
            File zipFile = new File(batchFilename);
            // createNewFile returns false when a file with this name already exists, e.g. the same
            // batch number within the same millisecond; then nothing is zipped and the report
            // files stay.
            if (!zipFile.createNewFile()){
                AppLog.error(consoleTag, "Failed to create batch file: " + batchFilename);
                return;
            } else
                AppLog.debug(consoleTag, "Creating a new batch: " + batchFilename);

            FileOutputStream fout = new FileOutputStream(batchFilename);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            ZipOutputStream zout = new ZipOutputStream(bos);
            // Each report type has its own folder and lock. A type whose folder cannot be listed,
            // or that has no lock, is skipped and its files are left for a later batch.
            for (String reportDir : ReportSink.reportTypeNames) {
                AppLog.debug(consoleTag,"Reports " + reportDir);
                PrefsLock lock =  CsvReportManager.tableForType(reportDir);
                String reportsFolder = baseDir + "/pelnevel_qoe_monitor/reports/" + reportDir + "/";
                File directory = new File(reportsFolder);
                File[] files = directory.listFiles();
                if (files != null && lock != null) {
                    for (File inFile : files) {
                        // The type's lock is held per file across copy and delete, and the finally
                        // releases it even when the copy fails.
                        lock.lock();
                        try {

                            byte data[] = new byte[1024];
                            AppLog.debug(consoleTag,"Adding: " + inFile.getCanonicalPath());
                            FileInputStream fis = new FileInputStream(inFile);
                            BufferedInputStream bis = new BufferedInputStream(fis, 1024);
                            String name  = inFile.getName();
                            // The entry name is the file name before its first dot, e.g. "abc.csv"
                            // becomes "abc". If two files yield the same name, putNextEntry
                            // throws, the error is logged and that file is not deleted.
                            name = name.split("\\.")[0];
                            ZipEntry entry = new ZipEntry(name);
                            zout.putNextEntry(entry);
                            int count;

                            while ((count = bis.read(data, 0, 1024)) != -1) {
                                zout.write(data, 0, count);
                            }
                            bis.close();
                            // The source is deleted only after it is fully copied; a false result
                            // is only logged and the file remains in its folder.
                            boolean deleted = inFile.delete();
                            filesAdded++;
                            AppLog.debug(consoleTag, "Deleted: " + inFile.getCanonicalPath() + " " + deleted);
                        } catch (Exception e) {
                            AppLog.error(consoleTag, e.toString());
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            }
            zout.close();
            fout.close();
            AppLog.debug(consoleTag, "Finished batch " + batchFilename + "creation, files added to batch: " + filesAdded);
            // A batch with no entries is removed, so it never reaches sendBatches; the delete
            // result is only logged.
            if (filesAdded == 0) {
                AppLog.debug(consoleTag,"No files added to batch file, deleting " + batchFilename + " " + "(" + zipFile.delete() + ")");
            }
        } catch (Exception e) {
            AppLog.error(consoleTag, e.toString());
        }
    }

    /**
     * Encodes the text as UTF-8 and gzips it in memory; the length argument only sizes the initial
     * buffer. Closing the gzip stream before toByteArray writes the gzip trailer into baos.
     */
    public static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(text.length());
        GZIPOutputStream gzipStream = new GZIPOutputStream(baos);
        gzipStream.write(text.getBytes("UTF-8"));
        gzipStream.close();
        byte[] compressed = baos.toByteArray();
        baos.close();
        return compressed;
    }
    /**
     * Reads the whole file into memory in 1024-byte chunks, with no size limit; open and read
     * failures are thrown to the caller.
     */
    public static byte[] readFileBytes(File inFile) throws IOException {
        InputStream is = new FileInputStream(inFile);
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        int bytesRead = 0;
        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
        is.close();
        byte[] retBytes = os.toByteArray();

        os.close();

        return retBytes;
    }

    public static String readFileString(File inFile) throws IOException {
        return new String(readFileBytes(inFile), "UTF-8");
    }

    /**
     * Joins the body lines with their line breaks dropped, and returns "" when reading fails;
     * sendReport only searches the result for "blacklisted".
     */
    public static String readResponse(InputStream is){
        String respStr = "";
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(is));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            is.close();
            respStr = total.toString();
        } catch (Exception e) {
            AppLog.error(consoleTag, "Failed to read response: " + e.toString());
        } finally {

            try {
                is.close();
            } catch (Exception f) {
                AppLog.error(consoleTag, f.toString());
            }

            try {
                if (r != null)
                    r.close();
            } catch (Exception e) {
                AppLog.error(consoleTag, e.toString());
            }
        }
        return respStr;
    }



    /**
     * Returns true only when sendBatch reported success. An unreadable or empty file returns false
     * and is kept. Otherwise the file is deleted when its name cannot be parsed, it is older than
     * seven days, it was uploaded, or sending is blacklisted.
     */
    public static boolean sendBatchFile(File batchFile) {

        boolean success;
        boolean deleteFile;
        byte[] byteArray;
        try {
            byteArray = readFileBytes(batchFile);
        } catch (Exception e) {
            AppLog.error(consoleTag, "failed to read batch file "
                    + batchFile.getName()
                    + " to byte array:\n"
                    + e.toString());
            return false;
        }
        if (byteArray.length > 0) {
            String batchId = "";
            long creationTime = 0;
            boolean validFilename = false;
            try {

                // "12_1000.zip" becomes "12_1000", giving id "12" and time 1000. A name without
                // "_" or with a non-numeric time throws here and leaves validFilename false, so
                // the file is deleted below.
                String[] idAndTime = batchFile.getName().split("\\.")[0].split("_");
                batchId = idAndTime[0];
                creationTime = Long.parseLong(idAndTime[1]);
                validFilename = true;
            } catch (Exception e) {
                AppLog.error(consoleTag, e.toString());
            }

            try {
                AppLog.debug(consoleTag, "Trying to send BatchID: " + batchId + ", creation time: " + creationTime);
                success = false;
                // batches older than a week are dropped
                deleteFile = MonitorClock.now() - creationTime > 604800000L;
                // When blacklisted, no upload is tried and failedAttempts is untouched; the file
                // is deleted below while success stays false.
                if (validFilename && !blacklisted) {
                    try {
                        success = sendBatch(byteArray, batchId);
                    } catch (Exception e) {
                        AppLog.error(consoleTag, "Failed to send batch:\n" + e.toString());
                    }
                    if (!success) {
                        // A failure counts toward the limit of 5 in sendBatches, and a success
                        // resets the run of failures.
                        failedAttempts += 1;
                    } else {
                        failedAttempts = 0;
                    }

                }
                if (!validFilename || deleteFile || success || blacklisted) {
                    AppLog.debug(consoleTag,"Deleting batch " + batchId + ": valid name:" + validFilename + ", sent:" + success + ", expired:" + deleteFile);
                    if (!batchFile.delete())
                        AppLog.error(consoleTag, "Failed to delete batch: " + batchFile.getName());
                }
            } catch (Exception e) {
                AppLog.error(consoleTag, "Failed to send file " + batchFile.getName() + ":\n" + e.toString());
                return false;
            }
        } else {
            return false;
        }
        return success;
    }

    /**
     * Returns true after the file is uploaded, or when blacklisted, and then deletes it; a read
     * failure, an empty file or a rejected upload returns false and keeps the file. The id is the
     * name part before the first '-', e.g. "42-x.json" gives "42". IOExceptions from sending are
     * logged, while other runtime exceptions reach the caller.
     */
    public static boolean sendErrorFile(File errorFile, String extension) {

        String errorString;
        try {
            errorString = ReportsSender.readFileString(errorFile);
        } catch (Exception e) {
            AppLog.error(consoleTag, "Failed to read " + errorFile.getPath());
            return false;
        }
        if (errorString.length() > 0) {
            try {
                String id = errorFile.getName().split("-")[0];
                if (blacklisted || sendReport(errorString, extension, id)) {
                    if (!errorFile.delete()) {
                        AppLog.error(consoleTag, "Failed to delete sent file: " + errorFile.getName());
                    }
                    return true;
                }
            } catch (IOException e) {
                AppLog.error(consoleTag, e.toString());
            }
        }
        return false;
    }

    /**
     * Posts gzipped text with Content-Encoding set to gzip. dataType "error" goes to
     * <api>/<key>/<installation>/exception.json as JSON, without the id. Any other value goes to
     * <api>/<key>/<installation>/<dataType>/<id>/measurement.csv as CSV. Returns true on HTTP 201
     * or when blacklisted; connection and I/O errors propagate as IOException.
     */
    public static boolean sendReport(String data, String dataType, String id) throws IOException {
        AppLog.debug(consoleTag, "Sending " + dataType + " " + id + " report");
        String uriInfo;
        URL sendUrl;
        String activeKey = InternalSettings.getActiveKey();
        String reportSenderBaseUrl = InternalSettings.getApiUrl();
        if (dataType.equals("error")) {
            uriInfo = "/" + activeKey + "/" +  PelnevelUtils.getInstallationNumber() + "/exception.json";
            sendUrl = new URL(reportSenderBaseUrl + uriInfo);
            dataType = "application/json";
        } else {
            uriInfo = "/" + activeKey + "/" + PelnevelUtils.getInstallationNumber() + "/" + dataType + "/" + id + "/measurement.csv";
            sendUrl = new URL(reportSenderBaseUrl + uriInfo);
            dataType = "text/csv";
        }

        AppLog.error(consoleTag, "sending batch to: " + sendUrl);
        // The connection is passed through the instrumentation wrapper, and the cast requires an
        // https API URL.
        HttpsURLConnection uc = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(sendUrl.openConnection());
        uc.setDoInput(true);
        uc.setDoOutput(true);
        uc.setUseCaches(false);
        uc.setConnectTimeout(15000);
        uc.setReadTimeout(15000);
        uc.setRequestMethod("POST");
        uc.setRequestProperty("Content-Type", dataType);
        uc.setRequestProperty("Content-Encoding", "gzip");
        uc.connect();
        DataOutputStream wr = new DataOutputStream(uc.getOutputStream());
        byte[] gzipData = ReportsSender.gzip(data);
        wr.write(gzipData);
        wr.flush();
        wr.close();
        // For status 400 and above getInputStream throws IOException, so the body is only checked
        // for the blacklist marker on other responses.
        int resp = uc.getResponseCode();

        String readResponse = ReportsSender.readResponse(uc.getInputStream());
        // The flag goes both to InternalSettings and to the static field, so the constructor reads
        // it back for later runs and every later send here skips the upload.
        if (readResponse.contains("blacklisted")) {
            InternalSettings.setBlacklisted(true);
            blacklisted = true;
        }
        uc.disconnect();

        return  (resp == 201 || blacklisted);
    }

    /**
     * Posts the zip bytes unchanged, without gzip, to <api>/<key>/<installation>/<batchId>/batch.
     * Returns true on HTTP 201 or when already blacklisted; the response body is not read. Each
     * failing step prints its trace and throws a new exception without the original message or
     * cause.
     */
    public static boolean sendBatch(byte[] data, String batchId) throws IOException {

        String uriinfo;
        URL sendUrl;
        int insnum = PelnevelUtils.getInstallationNumber();
        String activeKey = InternalSettings.getActiveKey();
        String reportSenderBaseUrl = InternalSettings.getApiUrl();

        try {
            uriinfo = "/" + activeKey + "/" + insnum + "/" + batchId + "/batch";
            sendUrl = new URL(reportSenderBaseUrl + uriinfo);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new MalformedURLException();
        }
        AppLog.info(consoleTag, "Sending batch");
        String dataType = "application/zip";
        AppLog.debug(consoleTag, "Sending to url: " + sendUrl.toString());

        HttpsURLConnection uc;
        try {
            uc =(HttpsURLConnection)URLConnectionInstrumentation.openConnection(sendUrl.openConnection());

        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
        uc.setDoInput(true);
        uc.setDoOutput(true);
        uc.setUseCaches(false);
        uc.setConnectTimeout(15000);
        uc.setReadTimeout(15000);
        try {
            uc.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
            throw new IOException();
        }
        uc.setRequestProperty("Content-Type", dataType);

        try {
            uc.connect();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }

        DataOutputStream wr;
        try {
            wr = new DataOutputStream(uc.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
        int resp;
        try {
            resp = uc.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
        uc.disconnect();

        return resp == 201 || blacklisted;

    }

    /**
     * A pass where any batch was sent saves the send time and clears backoffCount; otherwise
     * backoffCount grows, even for a pass over an empty folder. If any upload failed, that time
     * goes to setResultsSendingFailed. When the folder cannot be listed, nothing changes.
     */
    public static void sendBatches() {

        if (stopped) {
            return;
        }

        failedAttempts = 0;
        String directoryName = baseDir + "/pelnevel_qoe_monitor/batches/";
        File directory = new File(directoryName);

        long latestSent = -1;
        long oldestToSend = MonitorClock.now();
        boolean allSent = true;
        boolean aSent = false;
        File[] files = directory.listFiles();
        if (files != null) {
            // Numeric sort on the part before "_": 3_… comes before 12_…, and a name whose prefix
            // is not an integer sorts last as Integer.MAX_VALUE.
            Arrays.sort(files, (File a, File b) -> {
                int ai = Integer.MAX_VALUE;
                int bi = Integer.MAX_VALUE;
                try {
                    AppLog.debug(consoleTag, a.getName());
                    ai = Integer.parseInt(a.getName().split("_")[0]);
                } catch (Exception ignored) {
                }
                try {
                    AppLog.debug(consoleTag, b.getName());
                    bi = Integer.parseInt(b.getName().split("_")[0]);
                } catch (Exception ignored) {
                }
                return (Integer.compare(ai, bi));
            });

            boolean success = false;
            int filesSent = 0;
            for (File f : files) {

                // The counter rises before the check, so the 21st file ends the loop; empty files
                // also count toward the 20.
                filesSent++;
                if (filesSent > 20 || failedAttempts >= 5) {
                    break;
                }
                AppLog.debug(consoleTag, f.getName());
                try {

                    // Zero-length files are deleted without an upload and without the 5-second
                    // pause.
                    if (f.length() == 0) {
                        AppLog.error(consoleTag, "Batch file " + f.getName() + " is empty, deleting.");
                        f.delete();
                        continue;
                    }
                    success = sendBatchFile(f);

                    // latestSent and oldestToSend end up holding the clock time of the most recent
                    // success and the most recent failure in the pass.
                    long now = MonitorClock.now();
                    if (success) {
                        latestSent = now;
                    }
                    else {
                        allSent = false;
                        oldestToSend = now;
                    }
                    aSent = aSent || success;
                } catch (Exception e) {
                    AppLog.error(consoleTag, e.toString());
                }

                try {
                    // Pauses 5 seconds after every upload attempt, the last one included, on the
                    // sender thread; a full pass of 20 takes at least 100 seconds.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
            }

            if (aSent) {
                PelnevelUtils.setResultsSent(latestSent);
                lastSentTime = latestSent;
                backoffCount = 0;
            } else {
                backoffCount += 1;
            }

            if (!allSent) {
                PelnevelUtils.setResultsSendingFailed(oldestToSend);
            }
        }
    }

    /**
     * The result of sendErrorFile is ignored, and files it keeps are tried again in the next
     * cycle.
     */
    public static void sendErrorReports() {

        if (stopped) return;
        AppLog.debug(consoleTag, "Sending error reports");
        String errorDirName = baseDir + "/pelnevel_qoe_monitor/error_reports/";
        File directory = new File(errorDirName);
        File[] files = directory.listFiles();

        if (files == null) return;

        for (File f : files) {

            if (f.getName().endsWith(".txt")) {
                f.delete();
            }
            try {
                // When saveExceptions is off, files are discarded without upload.
                if (InternalSettings.saveExceptions) {
                    sendErrorFile(f, "error");
                } else {
                    f.delete();
                }
            } catch (Exception e) {
                AppLog.error(consoleTag, e.toString());
            }
        }
    }

    /**
     * Posts one cycle to the sender thread at once, ignoring shouldSend and without rescheduling.
     * It does not check stopped itself, but each step returns early while stopped. It logs an
     * error and returns if the constructor has not created the handler.
     */
    public static void sendNow() {
        if (InternalSettings.localMode) return;
        AppLog.debug(consoleTag, "Sending now");

        if (senderHandler == null) {
            AppLog.error(consoleTag, "Could not send results, sender not initialized");
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!isSending()) {
                    setSending(true);
                    runErrorReports();
                    runBatchCreation();
                    runBatchSending();
                    setSending(false);
                }
            }
        };
        senderHandler.post(r);
    }

    /**
     * Only sets the shared flag; an already posted sendTask still runs once, sees the flag and
     * does not repost itself.
     */
    public void stop() { stopped = true; }

    /**
     * WiFi mode passes when elapsed time beats the WiFi frequency, and the cell test applies in
     * every mode, so either threshold suffices on WiFi. E.g. with WiFi 600000, cell 3600000 and
     * 900000 ms elapsed, this is true on WiFi and false otherwise. Elapsed time only resets when a
     * batch is uploaded.
     */
    public final boolean shouldSend() {
        long now = MonitorClock.now();
        AppLog.debug(consoleTag, "Should send - Reports last sent " + (now - lastSentTime) + "ms ago"
                + " - WiFi sending frequency "
                + InternalSettings.reportSendingFrequencyWifi
                + " - cell sending frequncy "
                + InternalSettings.reportSendingFrequencyCell
        );
        return (InterfaceStats.mode == InterfaceStats.Mode.WIFI
                && now - lastSentTime > InternalSettings.reportSendingFrequencyWifi)
                || (now - lastSentTime > InternalSettings.reportSendingFrequencyCell);
    }

    /**
     * Clears the flag, removes a pending sendTask so it is not doubled up, and posts it with no
     * delay. This needs a ReportsSender built outside local mode, since senderHandler is created
     * in the constructor.
     */
    public void start() {
        if (InternalSettings.localMode) return;
        stopped = false;
        senderHandler.removeCallbacks(sendTask);
        senderHandler.postDelayed(sendTask, 0);
    }

}
