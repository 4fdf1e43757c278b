// Stand-in for Firebase's InstanceIdResult (push can't run here): the install's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
