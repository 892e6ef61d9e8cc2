<?xml version="1.0" encoding="UTF-8"?>
<!-- Copies an exported user or group (User.xsd, Group.xsd) and replaces its domain with the
     parameter targetDomain. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:uc="http://yadda.example/UserCatalog">

    <xsl:param name="targetDomain"/>

    <xsl:template match="@*|node()">
        <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
    </xsl:template>

    <xsl:template match="/*/uc:domain">
        <xsl:copy><xsl:value-of select="$targetDomain"/></xsl:copy>
    </xsl:template>
</xsl:stylesheet>
