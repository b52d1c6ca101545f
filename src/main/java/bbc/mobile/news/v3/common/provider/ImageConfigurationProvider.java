package bbc.mobile.news.v3.common.provider;

public interface ImageConfigurationProvider {
    /**
     * The image widths the image service serves, ascending.
     */
    Integer[] getImageChefRecipes();
}
