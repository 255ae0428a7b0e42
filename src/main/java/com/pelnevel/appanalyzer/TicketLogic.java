/*
 * Uploads location-tagged tickets to an HTTPS API and records each outcome in a local database. A
 * shared instance owns one background HandlerThread. addTicket stamps a ticket and passes it to
 * sendTicket, which posts it through postTicket on that thread, saves it and broadcasts the
 * caller's Intent with the result. A self-rescheduling sendTask reads unsent tickets from the
 * database every minute and passes them to sendUnsentTickets, which retries them and rewrites
 * their stored JSON with the returned id. Every upload is queued on the same handler, so uploads
 * run one at a time in posting order.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.LocationLogic;
import unnamed.PelnevelUtils;

@Instrumented
public class TicketLogic {
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    public static TicketLogic instance = null;

    /**
     * Database row read back for resending: rowId identifies the row that updateTicket rewrites,
     * and json is the ticket body that is parsed and posted again.
     */
    public static class StoredTicket{
        public int rowId;
        public long timestamp;
        public String json;

        public StoredTicket(int rowId, long timestamp, String json) {
            this.rowId = rowId;
            this.timestamp = timestamp;
            this.json = json;
        }
    }

    public Context context;
    public DatabaseHelperAppDB database;
    public LocationLogic locationProvider;
    public boolean enabled;
    public boolean running;
    public boolean sending = false;
    public boolean paused = false;
    /**
     * 60000 ms, the wait between scans for unsent tickets.
     */
    public final int retryIntervalMs;
    /**
     * Built once in the constructor; after each scan it posts itself again on the handler.
     */
    public final Runnable sendTask;
    public HandlerThread senderThread;
    /**
     * Created only when tickets are enabled at construction; sendTicket returns early when
     * disabled, so it never reaches a null handler.
     */
    public Handler handler;
    /**
     * Read once during field initialisation and written into every ticket by addTicket.
     */
    public int installationId = PelnevelUtils.getInstallationNumber();

    /**
     * Creates the instance on the first call. Later calls ignore their context and can only fill
     * in a missing location provider, never replace one that is already set.
     */
    public static TicketLogic getInstance( Context context,  LocationLogic locationProvider){

        if(instance == null)
            instance = new TicketLogic(context, locationProvider);
        else if(instance.locationProvider == null && locationProvider != null){
            instance.locationProvider = locationProvider;
        }
        return instance;
    }

    public TicketLogic(Context context, LocationLogic locationProvider) {
        this.context = context;
        this.database = DatabaseHelperAppDB.getInstance(context);
        this.locationProvider = locationProvider;
        // A snapshot of the setting, so changing InternalSettings.ticketsEnabled afterwards does
        // not affect an existing instance.
        this.enabled = InternalSettings.ticketsEnabled;
        this.running = false;
        sendTask = createSendTask();
        retryIntervalMs = 1000*60; // Retry every minute
        if(enabled){
            AppLog.debug("TicketLogic", "Tickets enabled" );
            senderThread = new HandlerThread("TicketsSenderThread");
            senderThread.start();
            handler = new Handler(senderThread.getLooper());
            // A zero delay queues the first scan for leftover tickets right away on the sender
            // thread.
            handler.postDelayed(sendTask, 0);     //Trying to send possible unsent Tickets
        }
    }

    //Gets a new Ticket with all the Location and InstallationID -parameters
    public void addTicket(Ticket ticket, final Intent intent){
        ticket.setInstallationId(Integer.toString(installationId));
        // A location already on the ticket is kept; only tickets without one get the provider's
        // last known location.
        if(!ticket.hasLocation() && locationProvider != null){
            ticket.setLocation(locationProvider.getLastKnownLocation());
        }
        AppLog.debug("TicketLogic", "Ticket added: " + ticket.toJSONString() );
        sendTicket(ticket, intent);
    }

    public final Runnable createSendTask(){
        return new Runnable() {
            @Override
            public void run() {
                // When tickets are disabled or running is true, the task neither scans nor reposts
                // itself, which ends the periodic chain.
                if(enabled && !running){
                    AppLog.debug("TicketLogic", "Sending unsent tickets");
                    database.getUnsentTickets(new DatabaseHelperAppDB.DBQueryListener() {
                        @Override
                        public void onResults(List results) {
                            AppLog.debug("TicketLogic", "onResults: " + results.size());
                            List<StoredTicket> storedTickets = new ArrayList<>();
                            // Only StoredTicket entries are resent; any other result object is
                            // just logged.
                            for (Object j: results) {
                                if(j instanceof StoredTicket)
                                    storedTickets.add((StoredTicket)j);
                                else
                                    AppLog.debug("TicketLogic", j.toString());
                            }
                            // An empty result sends nothing, but the task is still rescheduled
                            // below.
                            if(storedTickets.size() > 0)
                                sendUnsentTickets(storedTickets);
                        }

                        @Override
                        public void onWriteComplete(long rowId) {
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    // The repost is scheduled as soon as the query has been started, without
                    // waiting for its results.
                    handler.postDelayed(this, retryIntervalMs);
                }

            }
        };
    }

    /**
     * Joins the body line by line into one string, dropping line breaks. A 201 reads the normal
     * input stream and any other code reads the error stream.
     */
    public final String readResponse(int responseCode, HttpsURLConnection httpConnection) throws IOException {
        String line;
        StringBuilder responseString = new StringBuilder();
        BufferedReader responseReader;
        //Checks whether server returned the HttpStatusCode 201, HTTP_CREATED
        if (responseCode == 201) {
            responseReader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
            while ((line = responseReader.readLine()) != null) {
                responseString.append(line);
            }
        } else {
            responseReader = new BufferedReader(new InputStreamReader((httpConnection.getErrorStream())));
            while ((line = responseReader.readLine()) != null) {
                responseString.append(line);
            }
        }
        return responseString.toString();
    }

    /**
     * Wraps the ticket as {"apiKey", "version": 3, "data": ticket} and POSTs it to the API URL
     * plus "/ticket". It returns the id from a 201 body that is a quoted string, with the quotes
     * stripped, so "abc" in quotes yields abc. Any other outcome returns "", which callers treat
     * as not sent.
     */
    public final String postTicket(JSONObject ticket) {
        String apiKey = InternalSettings.getActiveKey();
        String postTicketUrl = "/ticket";

        // Without a key no request is made, so the ticket stays unsent and is retried by the
        // periodic scan.
        if (apiKey == null || apiKey.isEmpty()) {
            AppLog.warn("TicketLogic", "API key is " + (apiKey == null ? "null" : "empty")+ " cannot send ticket!!!");
            return "";
        }

        JSONObject postData;
        try {
            postData = new JSONObject();
            postData.put("apiKey", InternalSettings.getActiveKey());
            postData.put("version", 3);
        }
        catch( Exception e ){
            AppLog.error("TicketLogic", e.toString());
            return "";
        }
        String data;
        try {
            postData.put("data", ticket );
            data = JSONObjectInstrumentation.toString(postData);
            // Only the ticket is logged so that the API key stays out of the log
            AppLog.debug("TicketLogic", String.valueOf(ticket));
        } catch (Exception e) {
            AppLog.debug("TicketLogic", e.toString());
            return "";
        }

        try {
            URL url = new URL(InternalSettings.getApiUrl() + postTicketUrl);
            AppLog.debug("TicketLogic", url.toString() );
            // The cast requires an https URL; any other connection type throws, is caught below,
            // and the method returns "".
            HttpsURLConnection httpConnection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            httpConnection.setDoOutput(true); // Sets connection as outputtable (request body)
            httpConnection.setUseCaches(false);
            httpConnection.setRequestProperty("charset", "utf-8");
            httpConnection.setRequestMethod("POST");
            httpConnection.setRequestProperty("Content-Type", "application/json");
            httpConnection.connect();

            // Setting up data-to-be-written and converting it to byte-array (UTF-8)
            DataOutputStream outputStream = new DataOutputStream(httpConnection.getOutputStream());
            // The body is written as UTF-8 bytes, matching the charset property set above.
            outputStream.write(data.getBytes("UTF8"));    //Writes data to connection over UTF-8
            outputStream.flush();
            outputStream.close();
            int responseCode = httpConnection.getResponseCode();
            AppLog.debug("TicketLogic", "" + responseCode);

            // Any status other than 201, such as 200 or 500, counts as failure, and the body is
            // not read.
            if (responseCode != 201) {
                httpConnection.disconnect();
                return "";
            }
            try {
                String res = readResponse(responseCode, httpConnection );
                // A 201 body without surrounding quotes falls through and also returns "".
                if (res != null && res.startsWith("\"") && res.endsWith("\"")) {
                    return res.substring(1,res.length()-1);
                }
            } catch (IOException e) {
                AppLog.warn("TicketLogic", e.toString());

            } finally {
                httpConnection.disconnect();
            }
        }
        catch(Exception e){
            AppLog.debug("TicketLogic", e.toString());
        }
        return "";
    }

    /**
     * On the sender thread, the ticket is posted, then saved whatever the outcome. The intent is
     * broadcast with time, sent, ticketId and saved extras, so receivers learn both the upload
     * result and the storage result. When disabled, nothing is saved or broadcast.
     */
    public void sendTicket(final Ticket ticket, final Intent intent){
        if(!enabled)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                final String ticketId = postTicket(ticket.toJSONObject());
                AppLog.debug("TicketLogic", "Response: " + ticketId);
                boolean sent = !ticketId.isEmpty();

                if(sent){
                    ticket.setTicketId(ticketId);
                    ticket.setSent(true);
                }

                intent.putExtra("time", ticket.getTimestamp());
                intent.putExtra("sent", sent);
                // Read back from the ticket, so a failed send carries whatever id the ticket
                // already had.
                intent.putExtra("ticketId", ticket.getTicketId());
                AppLog.debug("TicketLogic", "saving to db");
                database.saveTicket(ticket, new DatabaseHelperAppDB.DBQueryListener() {
                    @Override
                    public void onResults(List results) {
                    }

                    @Override
                    public void onWriteComplete(long rowId) {
                        // The broadcast goes out only from these database callbacks, after the
                        // save succeeds or fails.
                        intent.putExtra("saved", true);
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onError(String message) {
                        intent.putExtra("saved", false);
                        context.sendBroadcast(intent);
                    }
                });

            }
        });
    }

    /**
     * Resends stored tickets in list order on the sender thread. A failed post or a JSON error
     * skips only that ticket and leaves its row unchanged for the next scan.
     */
    public void sendUnsentTickets(final List tickets){
        AppLog.debug("TicketLogic", "Sending unsent tickets");
        handler.post(new Runnable() {
            @Override
            public void run() {
                for ( StoredTicket ticket : (List<StoredTicket>)tickets ){
                    JSONObject ticketJSON;
                    try {
                        ticketJSON = new JSONObject(ticket.json);
                        final String ticketId = postTicket(ticketJSON);
                        AppLog.debug("TicketLogic", "Response: " + ticketId);

                        if(ticketId.isEmpty())
                            continue;

                        // The returned id is stored in the ticket JSON under ticket_id before the
                        // row is rewritten through updateTicket.
                        ticketJSON.put("ticket_id", ticketId);
                        AppLog.debug("TicketLogic", "Sent");
                        ticket.json = JSONObjectInstrumentation.toString(ticketJSON);
                        database.updateTicket(ticket);

                    } catch (Exception e) {
                        AppLog.warn("TicketLogic", e.toString());
                    }
                }
            }
        });
    }
}
