// The XACML decision point with the project's functions, built as the AAS
// administration builds it: EnterpriseXACMLInitializer with xacml/pdp-config.xml, whose policy
// folder (there "policies" in the working folder) is here a temporary folder holding the policy
// below. The policy uses the project's function urn:yadda:function:string-equal-ignore-case.
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.core.io.ClassPathResource;

import an.xacml.Constants;
import an.xacml.ExtendedRequest;
import an.xacml.policy.AttributeValue;
import pl.edu.sybeto.yadda.aas.EnterpriseXACMLInitializer;

public class XacmlDecision {

    /**
     * First-applicable: the permit rule applies when the single subject-id equals "admin" ignoring
     * case; otherwise the conditionless deny-others rule denies. string-one-and-only needs exactly
     * one subject-id value in the request, or the condition is indeterminate.
     */
    static final String POLICY = "<Policy xmlns='urn:oasis:names:tc:xacml:2.0:policy:schema:os' PolicyId='urn:example:admins'"
            + " RuleCombiningAlgId='urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:first-applicable'><Target/>"
            + "<Rule RuleId='permit-admin' Effect='Permit'><Condition>"
            + "<Apply FunctionId='urn:yadda:function:string-equal-ignore-case'>"
            + "<Apply FunctionId='urn:oasis:names:tc:xacml:1.0:function:string-one-and-only'>"
            + "<SubjectAttributeDesignator AttributeId='urn:oasis:names:tc:xacml:1.0:subject:subject-id'"
            + " DataType='http://www.w3.org/2001/XMLSchema#string'/></Apply>"
            + "<AttributeValue DataType='http://www.w3.org/2001/XMLSchema#string'>admin</AttributeValue>"
            + "</Apply></Condition></Rule><Rule RuleId='deny-others' Effect='Deny'/></Policy>";

    public static void main(String[] args) throws Exception {
        Path policies = Files.createDirectories(Files.createTempDirectory("aas").resolve("policies"));
        Files.writeString(policies.resolve("admins.xml"), POLICY);
        String config = new String(new ClassPathResource("xacml/pdp-config.xml").getInputStream().readAllBytes(), "UTF-8");
        // The config file sits beside the policies folder; its relative policy path is rewritten
        // to the temporary folder, and the replace changes nothing if the text differs.
        Path configFile = Files.writeString(policies.resolveSibling("pdp-config.xml"),
                config.replace("path=\"policies\"", "path=\"" + policies + "\""));

        EnterpriseXACMLInitializer initializer = new EnterpriseXACMLInitializer();
        initializer.setConfigFileLocation(configFile.toString());
        initializer.setPolicySchemaLocation(
                new ClassPathResource("xacml/access_control-xacml-2.0-policy-schema-os.xsd").getFile().getPath());
        initializer.init();

        // "Admin" is permitted through the case-insensitive match; "guest" is denied.
        for (String subject : new String[] {"Admin", "guest"}) {
            ExtendedRequest request = new ExtendedRequest().addAttribute("subject",
                    URI.create("urn:oasis:names:tc:xacml:1.0:subject:subject-id"),
                    AttributeValue.getInstance(Constants.TYPE_STRING, subject));
            System.out.println(subject + ": " + initializer.getPDP().evaluate(request).getResults()[0].getDecision());
        }
    }
}
