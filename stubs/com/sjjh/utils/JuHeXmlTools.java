// Stand-in for the aggregation SDK (com.sjjh): reads a setting from an XML file of the app's assets.
package com.sjjh.utils;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class JuHeXmlTools {

    /** The text of the element named fieldName in the asset fileName, or "" when either is missing. */
    public static String readXmlMsg(Context context, String fileName, String fieldName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            NodeList found = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(fieldName);
            return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
        } catch (Exception e) {
            return "";
        }
    }
}
