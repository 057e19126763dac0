// Stand-in for the mail server's protobuf enum of third-party mail providers.
package com.bytedance.lark.pb.email.client.v1;

public enum TripartiteProvider {
    Office365CN, Office365, Outlook, Gmail, ExchangeOnPrem, Imap
}
