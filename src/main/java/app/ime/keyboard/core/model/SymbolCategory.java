package app.ime.keyboard.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the symbol panel, as SymbolCatalog's JSON gives it ({"name", "children"}).
 */
public class SymbolCategory {
    @SerializedName("name")
    public String title;

    @SerializedName("children")
    public List<String> symbols;
}
