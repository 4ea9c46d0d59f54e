/*
 * Stores one JSON object as the whole content of a private app file named filename plus ".json",
 * and reads it back. The writer replaces any earlier content. The reader joins the file's lines
 * and parses them as one object.
 */
package com.dalvetix.support;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectToFile {

    public void writeJSONObjectToFile(Context _ctx, String filename, JSONObject jObject){
        //write to file
        String input = jObject.toString();

        try {
            FileOutputStream outputStream;

            // MODE_PRIVATE replaces any previous file content, so only the latest object is kept.
            outputStream = _ctx.openFileOutput(filename+".json", Context.MODE_PRIVATE); //private for your private app use and MODE_APPEND to appends to a file
            outputStream.write(input.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject readJSONObjectFromFile(Context _ctx, String filename){
        //read from file
        JSONObject savedJsonObject = null;
        InputStream inputStream = null;
        try {
            inputStream = _ctx.openFileInput(filename+".json");

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();;
            String line;

            // Lines are joined without line breaks, and the parser accepts the result as one
            // object.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            inputStream.close();
            String json = builder.toString();


            // Text that is not a single complete JSON object throws JSONException here.
            savedJsonObject = new JSONObject(json);

        } catch (IOException e) {
            // Unlike the array reader, this one returns null on a missing file or bad text, so
            // callers must check before use.
            e.printStackTrace();
            savedJsonObject = null;
        } catch (JSONException e) {
            e.printStackTrace();
            savedJsonObject = null;
        }
        return savedJsonObject;
    }




}
