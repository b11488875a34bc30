/*
 * Same cleanup as its parent, with a read-failure message in the toast.
 */
package book.blue.com.bluebook;

/**
 * As DownloadErrorRunnable, for a feed that could not be read.
 */
class ParseErrorRunnable extends DownloadErrorRunnable {
    ParseErrorRunnable(PostActivity.FeedLoadTask feedLoadTask) { super(feedLoadTask, "Could not read the posts."); }
}
