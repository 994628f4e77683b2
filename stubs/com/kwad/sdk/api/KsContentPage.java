// Stand-in for the content SDK's page, whose items the zj content ad reports.
package com.kwad.sdk.api;

public interface KsContentPage {
    class ContentItem {
    }
}
