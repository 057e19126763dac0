// Stand-in for the mail server's protobuf message of an address with the name shown for it.
package com.bytedance.lark.pb.email.client.v1;

public final class AddressName {
    public final String address;
    public final String name;

    public AddressName(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
