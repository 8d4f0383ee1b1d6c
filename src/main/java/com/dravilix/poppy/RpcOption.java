/*
 * Defines two protobuf extensions on MethodOptions: a command id, which RpcChannel uses as the
 * dispatch key, and a per-method timeout. The static block builds this file's descriptor from
 * serialized descriptor data that depends on descriptor.proto. It then binds each extension object
 * to its field by index, so the order of extensions in that data must match.
 */
package com.dravilix.poppy;

import com.google.protobuf.Descriptors;

public final class RpcOption {
    private RpcOption() {
    }

    /**
     * Adding both extensions to a registry lets parsers given that registry read these options
     * from MethodOptions bytes.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registry.add(commandId);
        registry.add(timeout);
    }

    // optional uint32 command_id = 20000;
    public static final int COMMAND_ID_FIELD_NUMBER = 20000;
    /**
     * Read by registerService and callMethod; the value becomes a packet's cmd.
     */
    public static final com.google.protobuf.GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.MethodOptions, Integer> commandId =
        com.google.protobuf.GeneratedMessage.newFileScopedGeneratedExtension(Integer.class, null);
    // optional int32 timeout = 20001;
    public static final int TIMEOUT_FIELD_NUMBER = 20001;
    /**
     * Checked with hasExtension in callMethod, which falls back to 2000 ms when it is absent.
     */
    public static final com.google.protobuf.GeneratedMessage.GeneratedExtension<com.google.protobuf.DescriptorProtos.MethodOptions, Integer> timeout =
        com.google.protobuf.GeneratedMessage.newFileScopedGeneratedExtension(Integer.class, null);

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;
    static {
        String[] descriptorData =
            {
                "\n\026" + "poppy/rpc_option.proto" + "\022\005poppy\032 google/protobuf/descriptor.proto:4\n\n" + "command_id"
                    + "\022\036.google.protobuf.MethodOptions\030\240\234\001 \001(\r:1\n" + "timeout" + "\022\036.google.protobuf.MethodOptions\030\241\234\001 \001(\005B\022\n"
                    + "\020com.dravilix.poppy"};
        // Captures the built root descriptor in the static field; returning null adds no extra
        // extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public com.google.protobuf.ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
            com.google.protobuf.DescriptorProtos.getDescriptor(), }, assigner);
        // Index 0 is command_id and index 1 is timeout, so the extensions stay unusable until
        // these calls run.
        commandId.internalInit(descriptor.getExtensions().get(0));
        timeout.internalInit(descriptor.getExtensions().get(1));
        com.google.protobuf.DescriptorProtos.getDescriptor();
    }
}
