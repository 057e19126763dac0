package mailitem;

/** One row of a mail list: a thread, or one of the search page's own rows. */
public interface MailListItem {
}
