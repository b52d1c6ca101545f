package bbc.mobile.news.v3.enums;

/**
 * What an entry of the navigation drawer stands for: the My News group and its topics, the groups
 * of the policy's sections, the other topics, and local news.
 */
public enum NavDrawerItemType {
    MyNewsGroup,
    MyNewsItem,
    MoreTopicsItem,
    GroupPrimary,
    GroupSecondary,
    LocalNewsItem
}
