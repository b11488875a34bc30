/*
 * Blocking GET that reads the status first, then joins the body into one builder; every failure
 * ends in the same empty result.
 */
package book.blue.com.bluebook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the text of an address off the main thread; "" when the request fails or is not answered
 * with 200, which JSON parsing rejects.
 */
class JsonDownloader {

    static String download(String address) {
        StringBuilder text = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // getResponseCode sends the request; any other status, such as 404, returns before the
            // body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // readLine drops line breaks, so "{" and "}" on two lines come back as "{}".
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    text.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return text.toString();
    }
}
