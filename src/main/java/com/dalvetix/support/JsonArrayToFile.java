/*
 * Keeps a JSON array in a private app file named filename plus ".json" in a deliberately unclosed
 * form. The write method stores the array without its final bracket, the add method appends
 * ",object" to that file, and the read method adds the bracket back before parsing. So a file must
 * first be written, can then take any number of appends, and is read last.
 */
package com.dalvetix.support;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayToFile {

    public void writeJSONArrayToFile(Context _ctx, String filename, JSONArray jArray){
        //write to file
        String input = jArray.toString();
        // Stripping the last character turns text like [{"a":1}] into [{"a":1}, which leaves the
        // array open for later appends.
        Log.e("writeJSONArray", ""+input);

        //drop last ]
        input = input.substring(0,input.length()-1);
        Log.e("writeJSONArray", ""+input);

        try {
            FileOutputStream outputStream;

            // MODE_PRIVATE replaces any earlier content, so each write starts the stored array
            // afresh.
            outputStream = _ctx.openFileOutput(filename+".json", Context.MODE_PRIVATE); //private for your private app use and MODE_APPEND to appends to a file
            outputStream.write(input.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONArray readJSONArrayFromFile(Context _ctx, String filename){
        //read from file
        JSONArray savedJsonArray = null;
        InputStream inputStream = null;
        Log.e("readJSONArray", "start");
        try {
            inputStream = _ctx.openFileInput(filename+".json");

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();;
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            inputStream.close();
            String json = builder.toString();
            // Restores the bracket the writer dropped; for example [{"a":1},{"b":2} becomes a
            // two-element array.
            json += "]";


            savedJsonArray = new JSONArray(json);
            Log.e("readJSONArray", ""+savedJsonArray);

        } catch (IOException e) {
            e.printStackTrace();
            savedJsonArray = new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
            savedJsonArray = new JSONArray();
        }
        return savedJsonArray;
    }

    public void addJsonObjectToJSONArrayFile(Context _ctx, String filename, JSONObject jObject){
        //append to file
        FileOutputStream outputStream;

        // The leading comma separates this object from the previous element; nothing closes the
        // array, so further appends still fit.
        String input = "," + jObject.toString();

        try {

            // Append mode adds to the existing bytes instead of replacing them.
            outputStream = _ctx.openFileOutput(filename+".json", 0x8000 ); // 0x8000 = Context.MODE_APPEND
            outputStream.write(input.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
